/*
 * Looks up the photo viewer's views in a root view, stores them in the activity's fields, and
 * sends clicks on the back button, the next text and the face layout to the activity's
 * onViewClicked. That method receives the clicked view so it can tell the three apart. unbind
 * undoes this by clearing those fields and detaching the three click listeners, and it can succeed
 * only once per binding.
 */
package com.cyveren.running.imagecrop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.chat.pickerimage.utils.imagepicker.view.ViewPagerFixed;

public class ViewPhotosActivity_ViewBinding implements Unbinder {
  private ViewPhotosActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener; the other two View fields below
   * serve the same purpose.
   */
  private View view2131296354;

  private View view2131297801;

  private View view2131296997;

  @UiThread
  public ViewPhotosActivity_ViewBinding(ViewPhotosActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPhotosActivity_ViewBinding(final ViewPhotosActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the id is absent from source,
    // so a layout missing a bound view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131296354 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // handling is released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_face, "field 'llFace' and method 'onViewClicked'");
    target.llFace = Utils.castView(view, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBot = Utils.findRequiredViewAsType(source, R.id.rl_bot, "field 'rlBot'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhotosActivity target = this.target;
    // Because target is cleared on the first call, a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvPage = null;
    target.tvNext = null;
    target.rlTop = null;
    target.llFace = null;
    target.rlBot = null;
    target.viewPager = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
