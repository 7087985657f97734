/*
 * A ButterKnife binding that connects RunInfomationActivity's view fields to the views in its
 * layout and routes taps on nine views to onViewClicked. The constructor looks up each view by id,
 * checks its type and assigns the field, keeping a separate reference for every clickable view.
 * unbind clears the activity's fields and removes those listeners, and it can succeed only once
 * per binding.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RunInfomationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private RunInfomationActivity target;

  /**
   * These nine references exist only so unbind can detach each click listener, including the one
   * on ll_race_records, which has no activity field.
   */
  private View backIconView;
  private View rlMaxTimeView;
  private View rlMaxDisView;
  private View llMax3View;
  private View llMax5View;
  private View llMax10View;
  private View llMaxFullView;
  private View llMaxHalfView;
  private View llRaceRecordsView;

  @UiThread
  public RunInfomationActivity_ViewBinding(RunInfomationActivity target) {
    // Uses the activity's decor view as the search root, so every id must already be present in
    // the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunInfomationActivity_ViewBinding(final RunInfomationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    // The debouncing listener filters rapid repeat clicks before the activity's own
    // FastDoubleClickTools check, so each tap passes two filters before any action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvRunCode = Utils.findRequiredViewAsType(source, R.id.tv_run_code, "field 'tvRunCode'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvDistanceAll = Utils.findRequiredViewAsType(source, R.id.tv_distance_all, "field 'tvDistanceAll'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvKcals = Utils.findRequiredViewAsType(source, R.id.tv_kcals, "field 'tvKcals'", TextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
    target.tvDis3 = Utils.findRequiredViewAsType(source, R.id.tv_dis3, "field 'tvDis3'", TextView.class);
    target.tvDis5 = Utils.findRequiredViewAsType(source, R.id.tv_dis5, "field 'tvDis5'", TextView.class);
    target.tvDis10 = Utils.findRequiredViewAsType(source, R.id.tv_dis10, "field 'tvDis10'", TextView.class);
    target.tvDisHalf = Utils.findRequiredViewAsType(source, R.id.tv_dis_half, "field 'tvDisHalf'", TextView.class);
    target.tvDisFull = Utils.findRequiredViewAsType(source, R.id.tv_dis_full, "field 'tvDisFull'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMaxTime = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tvMaxTime'", TextView.class);
    target.tvMaxDistance = Utils.findRequiredViewAsType(source, R.id.tv_max_distance, "field 'tvMaxDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_max_time, "field 'rlMaxTime' and method 'onViewClicked'");
    target.rlMaxTime = Utils.castView(view, R.id.rl_max_time, "field 'rlMaxTime'", RelativeLayout.class);
    rlMaxTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_max_dis, "field 'rlMaxDis' and method 'onViewClicked'");
    target.rlMaxDis = Utils.castView(view, R.id.rl_max_dis, "field 'rlMaxDis'", RelativeLayout.class);
    rlMaxDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_3, "field 'llMax3' and method 'onViewClicked'");
    target.llMax3 = Utils.castView(view, R.id.ll_max_3, "field 'llMax3'", LinearLayout.class);
    llMax3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_5, "field 'llMax5' and method 'onViewClicked'");
    target.llMax5 = Utils.castView(view, R.id.ll_max_5, "field 'llMax5'", LinearLayout.class);
    llMax5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_10, "field 'llMax10' and method 'onViewClicked'");
    target.llMax10 = Utils.castView(view, R.id.ll_max_10, "field 'llMax10'", LinearLayout.class);
    llMax10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_full, "field 'llMaxFull' and method 'onViewClicked'");
    target.llMaxFull = Utils.castView(view, R.id.ll_max_full, "field 'llMaxFull'", LinearLayout.class);
    llMaxFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_half, "field 'llMaxHalf' and method 'onViewClicked'");
    target.llMaxHalf = Utils.castView(view, R.id.ll_max_half, "field 'llMaxHalf'", LinearLayout.class);
    llMaxHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_race_records is bound only for its click; the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.ll_race_records, "method 'onViewClicked'");
    llRaceRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunInfomationActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the check above even though the rest of this method
    // runs afterwards.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvRunCode = null;
    target.ivStar = null;
    target.tvDistanceAll = null;
    target.tvHours = null;
    target.tvKcals = null;
    target.tvWeeks = null;
    target.tvDis3 = null;
    target.tvDis5 = null;
    target.tvDis10 = null;
    target.tvDisHalf = null;
    target.tvDisFull = null;
    target.tvJoinNum = null;
    target.tvFinishNum = null;
    target.llTop = null;
    target.tvMaxTime = null;
    target.tvMaxDistance = null;
    target.rlMaxTime = null;
    target.rlMaxDis = null;
    target.llMax3 = null;
    target.llMax5 = null;
    target.llMax10 = null;
    target.llMaxFull = null;
    target.llMaxHalf = null;

    // Removing the listeners releases the anonymous listener objects, each of which refers to the
    // activity through the final target parameter.
    backIconView.setOnClickListener(null);
    backIconView = null;
    rlMaxTimeView.setOnClickListener(null);
    rlMaxTimeView = null;
    rlMaxDisView.setOnClickListener(null);
    rlMaxDisView = null;
    llMax3View.setOnClickListener(null);
    llMax3View = null;
    llMax5View.setOnClickListener(null);
    llMax5View = null;
    llMax10View.setOnClickListener(null);
    llMax10View = null;
    llMaxFullView.setOnClickListener(null);
    llMaxFullView = null;
    llMaxHalfView.setOnClickListener(null);
    llMaxHalfView = null;
    llRaceRecordsView.setOnClickListener(null);
    llRaceRecordsView = null;
  }
}
