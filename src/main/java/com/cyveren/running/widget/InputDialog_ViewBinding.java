/*
 * Connects an InputDialog to the views in its layout. The constructor looks up each required id in
 * the source view, stores it in the dialog's field and attaches a debouncing click listener to the
 * Sure and Cancel views that calls onViewClicked. unbind reverses this: it clears the dialog's
 * fields and the two click listeners, and it may run only once.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  /**
   * Kept so unbind can detach the click listeners after the dialog's fields are cleared.
   */
  private View tvSureView;
  private View tvCanelView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type raises an error that names the field in the quoted text.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on Sure does not deliver
    // the input twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canel, "field 'tvCanel' and method 'onViewClicked'");
    target.tvCanel = Utils.castView(view, R.id.tv_canel, "field 'tvCanel'", TextView.class);
    tvCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tvSure = null;
    target.tvCanel = null;
    target.tvTitle = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCanelView.setOnClickListener(null);
    tvCanelView = null;
  }
}
