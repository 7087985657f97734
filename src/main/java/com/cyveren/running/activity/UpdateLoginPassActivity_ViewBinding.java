/*
 * Binds UpdateLoginPassActivity's view fields to views in its window and sends clicks on the back,
 * confirm (tv_right) and send-code views to onViewClicked. Those three clickable views are also
 * held here, so unbind can remove their listeners after clearing the activity's nine view fields.
 * A second unbind throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class UpdateLoginPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private UpdateLoginPassActivity target;

  private View backIconClickView;

  private View tvRightClickView;

  private View tvSendClickView;

  @UiThread
  public UpdateLoginPassActivity_ViewBinding(UpdateLoginPassActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPassActivity_ViewBinding(final UpdateLoginPassActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the view is missing or of another type; the message names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconClickView = view;
    // The debouncing listener shares one enabled flag with every other such listener, so quick
    // repeated taps on any bound view reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right icon is bound as a field only; no click handler is attached to it.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etSurePass = Utils.findRequiredViewAsType(source, R.id.et_sure_pass, "field 'etSurePass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLoginPassActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.tvPhone = null;
    target.etMsg = null;
    target.tvSend = null;
    target.etPass = null;
    target.etSurePass = null;

    // The saved views are used because the activity's matching fields were set to null just above.
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
  }
}
