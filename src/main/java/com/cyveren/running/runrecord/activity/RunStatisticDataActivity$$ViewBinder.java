/*
 * Registers the three period labels, the bar chart, the total text, the axis label and the no-data
 * label as fields of the statistics activity by looking each one up by id. Lookups and casts use
 * the required-view variants, so a missing view or one of the wrong type fails at bind time, with
 * the quoted field name in the error. This must run before the activity's initLayout, which adds
 * click listeners to the labels and turns off touch on the chart. unbind sets the same seven
 * fields back to null, so the activity keeps no reference to these views once its views are
 * unbound.
 */
package com.cyveren.running.runrecord.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunStatisticDataActivity$$ViewBinder<T extends com.cyveren.running.runrecord.activity.RunStatisticDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.week_label, "field 'weekTypeLabel'");
    target.weekTypeLabel = finder.castView(view, R.id.week_label, "field 'weekTypeLabel'");
    view = finder.findRequiredView(source, R.id.month_label, "field 'monthLabel'");
    target.monthLabel = finder.castView(view, R.id.month_label, "field 'monthLabel'");
    view = finder.findRequiredView(source, R.id.year_label, "field 'yearLabel'");
    target.yearLabel = finder.castView(view, R.id.year_label, "field 'yearLabel'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mBarChartView'");
    target.mBarChartView = finder.castView(view, R.id.chart, "field 'mBarChartView'");
    view = finder.findRequiredView(source, R.id.total_count, "field 'mTotalCount'");
    target.mTotalCount = finder.castView(view, R.id.total_count, "field 'mTotalCount'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.nodata_label, "field 'mNoDataLabel'");
    target.mNoDataLabel = finder.castView(view, R.id.nodata_label, "field 'mNoDataLabel'");
  }

  @Override public void unbind(T target) {
    target.weekTypeLabel = null;
    target.monthLabel = null;
    target.yearLabel = null;
    target.mBarChartView = null;
    target.mTotalCount = null;
    target.mLabel = null;
    target.mNoDataLabel = null;
  }
}
