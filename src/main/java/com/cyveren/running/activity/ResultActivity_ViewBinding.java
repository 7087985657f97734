/*
 * Looks up thirteen views under a root view, casts each to its field's type and stores it on
 * ResultActivity, then gives backIcon, imgDingwei, rightIcon and imgSelectMap one shared debounced
 * listener that calls onViewClicked. Those four views are also kept in this object, because unbind
 * nulls the activity's fields first and still needs them to detach the listener. Binding stops at
 * the first view that is missing or has the wrong type.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.RecordPathView;
import com.cyveren.running.widget.RunMapView;
import com.cyveren.running.widget.RunResultBottomView;

/**
 * Binds the views and click handlers of ResultActivity (its @BindView fields and @OnClick method).
 */
public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; a null value tells unbind it has already been
   * called.
   */
  private ResultActivity target;

  private View viewBack;
  private View viewRight;
  private View viewDingwei;
  private View viewSelectMap;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and this text is used
    // only in that message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBack = view;
    view = Utils.findRequiredView(source, R.id.img_dingwei, "field 'imgDingwei' and method 'onViewClicked'");
    target.imgDingwei = Utils.castView(view, R.id.img_dingwei, "field 'imgDingwei'", ImageView.class);
    viewDingwei = view;
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    viewRight = view;
    view = Utils.findRequiredView(source, R.id.img_select_map, "field 'imgSelectMap' and method 'onViewClicked'");
    target.imgSelectMap = Utils.castView(view, R.id.img_select_map, "field 'imgSelectMap'", ImageView.class);
    viewSelectMap = view;
    // One listener instance serves all four views, so onViewClicked must branch on the clicked
    // view's id. The debounce drops a click that arrives before the listener has re-enabled
    // itself, which stops a quick double tap from running the handler twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewBack.setOnClickListener(click);
    viewDingwei.setOnClickListener(click);
    viewRight.setOnClickListener(click);
    viewSelectMap.setOnClickListener(click);
    // Display-only views are bound by type in one call and are not kept in this object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", RunMapView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.tvDataFrom = Utils.findRequiredViewAsType(source, R.id.tv_data_from, "field 'tvDataFrom'", TextView.class);
    target.ivPaopaoLogo = Utils.findRequiredViewAsType(source, R.id.iv_paopao_logo, "field 'ivPaopaoLogo'", ImageView.class);
    target.recordPathView = Utils.findRequiredViewAsType(source, R.id.recordPathView, "field 'recordPathView'", RecordPathView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RunResultBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind throws here, before any field or listener is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.imgDingwei = null;
    target.rightIcon = null;
    target.imgSelectMap = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.bottomSheet = null;
    target.mapView = null;
    target.coordinator = null;
    target.tvDataFrom = null;
    target.ivPaopaoLogo = null;
    target.recordPathView = null;
    target.bottomView = null;

    // The listener captures the activity, so it is removed through the saved views, which are the
    // only references left once the activity's fields are null; left attached, it would let the
    // views keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDingwei.setOnClickListener(null);
    viewDingwei = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSelectMap.setOnClickListener(null);
    viewSelectMap = null;
  }
}
