/*
 * Binds AimCustomActivity's nine annotated fields to views found under a root view and routes
 * clicks on back_icon, tv_right and btn_sure_num to its onViewClicked. Each required lookup throws
 * if the id is missing or has the wrong type. The three clickable views are also kept in this
 * object, so unbind can remove their listeners after the activity's fields are cleared. unbind may
 * run only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.MyKeyboradView;

public class AimCustomActivity_ViewBinding implements Unbinder {
  private AimCustomActivity target;

  private View backIconView;

  private View tvRightView;

  private View btnSureNumView;

  @UiThread
  public AimCustomActivity_ViewBinding(AimCustomActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AimCustomActivity_ViewBinding(final AimCustomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    // Held here because target.backIcon is nulled in unbind before the listener is removed.
    backIconView = view;
    // Debounced, so a rapid double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.keyboradView = Utils.findRequiredViewAsType(source, R.id.keyboradView, "field 'keyboradView'", MyKeyboradView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_num, "field 'btnSureNum' and method 'onViewClicked'");
    target.btnSureNum = Utils.castView(view, R.id.btn_sure_num, "field 'btnSureNum'", Button.class);
    btnSureNumView = view;
    // Confirm is debounced as well, so a double tap cannot post two goal events before finish
    // takes effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AimCustomActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.keyboradView = null;
    target.btnSureNum = null;
    target.tvData = null;
    target.tvName = null;
    target.tvPoint = null;

    // Clearing each listener drops the views' references to the activity held by the anonymous
    // listener classes.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnSureNumView.setOnClickListener(null);
    btnSureNumView = null;
  }
}
