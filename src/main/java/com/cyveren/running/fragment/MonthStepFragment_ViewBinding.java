/*
 * Assigns MonthStepFragment's chart and seven text views from the inflated layout by resource id,
 * and clears them again on unbind. The fragment creates this object through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyveren.running.R;

public class MonthStepFragment_ViewBinding implements Unbinder {
  private MonthStepFragment target;

  @UiThread
  public MonthStepFragment_ViewBinding(MonthStepFragment target, View source) {
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name appears in that error.
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.altitude_chart_view, "field 'mLineChart'", LineChart.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tvTodayStep'", TextView.class);
    target.tvTodayDis = Utils.findRequiredViewAsType(source, R.id.tv_today_dis, "field 'tvTodayDis'", TextView.class);
    target.tvTodayKcal = Utils.findRequiredViewAsType(source, R.id.tv_today_kcal, "field 'tvTodayKcal'", TextView.class);
    target.tvMonthStep = Utils.findRequiredViewAsType(source, R.id.tv_month_step, "field 'tvMonthStep'", TextView.class);
    target.tvMonthDis = Utils.findRequiredViewAsType(source, R.id.tv_month_dis, "field 'tvMonthDis'", TextView.class);
    target.tvMonthKcal = Utils.findRequiredViewAsType(source, R.id.tv_month_kcal, "field 'tvMonthKcal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthStepFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy.
    target.mLineChart = null;
    target.tvMax = null;
    target.tvTodayStep = null;
    target.tvTodayDis = null;
    target.tvTodayKcal = null;
    target.tvMonthStep = null;
    target.tvMonthDis = null;
    target.tvMonthKcal = null;
  }
}
