/*
 * Binds the eight @BindView fields of WeekStepFragment to views in its layout and clears them
 * again in unbind. No click listeners are involved, so unbinding only nulls fields. Construction
 * throws if any id is missing or has the wrong type, and a second unbind throws because target is
 * already null.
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

public class WeekStepFragment_ViewBinding implements Unbinder {
    private WeekStepFragment target;

    /**
     * Runs on the UI thread with the root view that WeekStepFragment.onCreateView passes to
     * ButterKnife.bind. The altitude_chart_view id fills mLineChart.
     */
    @UiThread
    public WeekStepFragment_ViewBinding(WeekStepFragment target, View source) {
        this.target = target;

        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.altitude_chart_view, "field 'mLineChart'", LineChart.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
        target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tvTodayStep'", TextView.class);
        target.tvTodayDis = Utils.findRequiredViewAsType(source, R.id.tv_today_dis, "field 'tvTodayDis'", TextView.class);
        target.tvTodayKcal = Utils.findRequiredViewAsType(source, R.id.tv_today_kcal, "field 'tvTodayKcal'", TextView.class);
        target.tvWeekStep = Utils.findRequiredViewAsType(source, R.id.tv_week_step, "field 'tvWeekStep'", TextView.class);
        target.tvWeekDis = Utils.findRequiredViewAsType(source, R.id.tv_week_dis, "field 'tvWeekDis'", TextView.class);
        target.tvWeekKcal = Utils.findRequiredViewAsType(source, R.id.tv_week_kcal, "field 'tvWeekKcal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before nulling the fields, so the null check catches repeated calls.
        WeekStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineChart = null;
        target.tvMax = null;
        target.tvTodayStep = null;
        target.tvTodayDis = null;
        target.tvTodayKcal = null;
        target.tvWeekStep = null;
        target.tvWeekDis = null;
        target.tvWeekKcal = null;
    }
}
