/*
 * Looks up the views of the run-record selection screen with Butter Knife, stores them in the
 * activity's fields, and sends clicks on the back icon and the title to the activity's
 * onViewClicked. The constructor searches every required id under one root view and fails fast if
 * one is missing. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind clears both the activity fields and these references, and it may run only once per
 * binding.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectRunRecordActivity_ViewBinding implements Unbinder {
  private SelectRunRecordActivity target;

  private View backIconView;

  private View tvTitleView;

  @UiThread
  public SelectRunRecordActivity_ViewBinding(SelectRunRecordActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRunRecordActivity_ViewBinding(final SelectRunRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    // The view is kept here because unbind nulls the activity field first and still needs this
    // reference to remove the listener.
    backIconView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and the binding keeps no
    // reference to them.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRunRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind call hit the exception
    // above.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.listView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
