/*
 * Eighteen views are found by id, cast and stored on SmoothMoveActivity, and four of them, back,
 * switch, start and save, also get their own DebouncingOnClickListener that calls onViewClicked.
 * The four are remembered in this object so unbind can take the listeners off after it has nulled
 * every activity field. Binding runs in source order and stops at the first missing or wrongly
 * typed view, so later fields stay null.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.amap.api.maps.MapView;
import com.cyveren.running.common.view.CircleImageView;

/**
 * Binds SmoothMoveActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class SmoothMoveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a sign that it has already
   * run.
   */
  private SmoothMoveActivity target;

  private View viewBackIcon;
  private View viewSwitchIcon;
  private View viewBtnStart;
  private View viewBtnSave;

  @UiThread
  public SmoothMoveActivity_ViewBinding(SmoothMoveActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmoothMoveActivity_ViewBinding(final SmoothMoveActivity target, View source) {
    this.target = target;

    View view;
    // The map view is bound first, by type only, with no click handling.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.llKcal = Utils.findRequiredViewAsType(source, R.id.ll_kcal, "field 'llKcal'", LinearLayout.class);
    target.llDis = Utils.findRequiredViewAsType(source, R.id.ll_dis, "field 'llDis'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    // findRequiredView throws IllegalStateException when the id is absent, with this text naming
    // the field and the method; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // Each view gets a fresh listener, but all of them forward to the single onViewClicked, which
    // must branch on the view's id; the debounce ignores a second click that arrives before the
    // listener is enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_icon, "field 'switchIcon' and method 'onViewClicked'");
    target.switchIcon = Utils.castView(view, R.id.switch_icon, "field 'switchIcon'", ImageButton.class);
    viewSwitchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    // btnStart must be an ImageButton, while btnSave below must be a Button; any other widget with
    // that id in the layout makes castView throw.
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageButton.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text and header views that follow are display-only and are not kept in this object.
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmoothMoveActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields are nulled so the activity holds no view references after
    // unbind.
    target.mMapView = null;
    target.llKcal = null;
    target.llDis = null;
    target.llTime = null;
    target.llSpeed = null;
    target.rlTab = null;
    target.backIcon = null;
    target.switchIcon = null;
    target.ivLogo = null;
    target.btnStart = null;
    target.btnSave = null;
    target.tvKcal = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvDate = null;

    // The listeners hold the activity, so they are cleared through the saved views, which are the
    // only references left once the activity's fields are null.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewSwitchIcon.setOnClickListener(null);
    viewSwitchIcon = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
