/*
 * Binds views of a ViewPhotoFragment's layout to its fields and wires click handling. The
 * constructor looks up each view by id in the given source view, casts it, stores it on the
 * target, and attaches listeners to two of them. unbind reverses this and may run only once per
 * binding.
 */
package com.cyveren.running.imagecrop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.imagecrop.stickerview.StickerLayout;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

public class ViewPhotoFragment_ViewBinding implements Unbinder {
  private ViewPhotoFragment target;

  /**
   * Kept so unbind can remove the click listener later, since the target's field is nulled first.
   */
  private View ivMainView;

  private View llEditView;

  @UiThread
  public ViewPhotoFragment_ViewBinding(final ViewPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'cropImageView' and method 'onViewClicked'");
    target.cropImageView = Utils.castView(view, R.id.iv_main, "field 'cropImageView'", CropImageView.class);
    ivMainView = view;
    // The debouncing listener suppresses rapid repeat clicks; both iv_main and ll_edit route to
    // onViewClicked, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_layout, "field 'stickerLayout'", StickerLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhotoFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.llEdit = null;
    target.stickerLayout = null;
    target.ivDelete = null;
    target.rlRoot = null;
    target.rlCover = null;

    // Detaching listeners drops the anonymous classes' references to the fragment.
    ivMainView.setOnClickListener(null);
    ivMainView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
