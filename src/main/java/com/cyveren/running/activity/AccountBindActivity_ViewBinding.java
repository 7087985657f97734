/*
 * Connects an AccountBindActivity to its layout. The constructor looks up eight required views by
 * id and stores them in the activity's fields. Clicks on the back icon and the two text actions
 * are routed to the activity's onViewClicked. Those three clicked views are also kept here so
 * unbind can detach their listeners. unbind may run only once: it clears the activity's fields,
 * then the listeners.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private AccountBindActivity target;

  private View viewBackIcon;

  private View viewTvChangePhone;

  private View viewTvBindWechat;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches the window's decor view, so the activity's layout must already be in the window or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled. All three clickable views pass themselves to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    viewTvChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onViewClicked'");
    target.tvBindWechat = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    viewTvBindWechat = view;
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
    AccountBindActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.tvPhone = null;
    target.tvChangePhone = null;
    target.tvWechat = null;
    target.tvBindWechat = null;

    // The listeners hold the final target captured in the constructor, so removing them drops the
    // views' references back to the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewTvChangePhone.setOnClickListener(null);
    viewTvChangePhone = null;
    viewTvBindWechat.setOnClickListener(null);
    viewTvBindWechat = null;
  }
}
