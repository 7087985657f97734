/*
 * Binds the totals header holder's three number views by resource id and nulls them again on
 * unbind. It uses the same required lookup and cast steps as the row binders.
 */
package com.cyveren.running.runrecord.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordListAdapter$RecordStatisticViewHolder$$ViewBinder<T extends RunRecordListAdapter.RecordStatisticViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids have to exist in the inflated header layout, since each required lookup fails
   * with an error naming its field otherwise.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_distance_tv, "field 'totalDistanceView'");
    target.totalDistanceView = finder.castView(view, R.id.total_distance_tv, "field 'totalDistanceView'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTimeView'");
    target.totalTimeView = finder.castView(view, R.id.total_time, "field 'totalTimeView'");
    view = finder.findRequiredView(source, R.id.total_consume, "field 'totalConsumeView'");
    target.totalConsumeView = finder.castView(view, R.id.total_consume, "field 'totalConsumeView'");
  }

  @Override public void unbind(T target) {
    target.totalDistanceView = null;
    target.totalTimeView = null;
    target.totalConsumeView = null;
  }
}
