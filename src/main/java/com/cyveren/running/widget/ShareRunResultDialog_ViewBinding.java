/*
 * Connects the share dialog's layout to its fields and click handler, and later removes those
 * connections. The constructor looks up each view by id in source, casts it to the field's type
 * and assigns it to the dialog. For the four clickable views it also keeps a reference here and
 * installs a listener that forwards to onViewClicked. unbind must follow the constructor and run
 * once: it clears the dialog's view fields, detaches each listener and drops the stored views.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class ShareRunResultDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null marks the bindings as cleared.
   */
  private ShareRunResultDialog target;

  private View btnCancelView;
  private View llShareCardView;
  private View llShareLongImageView;
  private View llShareVideoView;

  @UiThread
  public ShareRunResultDialog_ViewBinding(ShareRunResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider gets no listener, so unlike the other four views it is not kept in a field here.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_share_card, "field 'llShareCard' and method 'onViewClicked'");
    target.llShareCard = Utils.castView(view, R.id.ll_share_card, "field 'llShareCard'", LinearLayout.class);
    llShareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_long_image, "field 'llShareLongImage' and method 'onViewClicked'");
    target.llShareLongImage = Utils.castView(view, R.id.ll_share_long_image, "field 'llShareLongImage'", LinearLayout.class);
    llShareLongImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_video, "field 'llShareVideo' and method 'onViewClicked'");
    target.llShareVideo = Utils.castView(view, R.id.ll_share_video, "field 'llShareVideo'", LinearLayout.class);
    llShareVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRunResultDialog target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.line = null;
    target.llShareCard = null;
    target.llShareLongImage = null;
    target.llShareVideo = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llShareCardView.setOnClickListener(null);
    llShareCardView = null;
    llShareLongImageView.setOnClickListener(null);
    llShareLongImageView = null;
    llShareVideoView.setOnClickListener(null);
    llShareVideoView = null;
  }
}
