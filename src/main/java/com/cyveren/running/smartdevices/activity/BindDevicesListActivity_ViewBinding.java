/*
 * Connects BindDevicesListActivity's seven annotated view fields to its layout and routes the
 * back_icon and btn_add clicks to onViewClicked. The constructor resolves and type-checks each id
 * in the source view, keeping the two clickable views so unbind can detach their listeners; unbind
 * nulls the fields and may run only once.
 */
package com.cyveren.running.smartdevices.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class BindDevicesListActivity_ViewBinding implements Unbinder {
  private BindDevicesListActivity target;

  /**
   * Views kept only for unbind: this one is back_icon, the next one btn_add.
   */
  private View view2131296319;

  private View view2131296353;

  @UiThread
  public BindDevicesListActivity_ViewBinding(BindDevicesListActivity target) {
    // Binds against the window decor view, the same root ButterKnife.bind uses for an activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDevicesListActivity_ViewBinding(final BindDevicesListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // Both clickable views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // listView has no click binding here; row taps reach the activity through the
    // OnItemClickListener it sets itself.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDevicesListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.btnAdd = null;
    target.listView = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
