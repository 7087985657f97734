/*
 * Connects the distance and time labels of a run-summary row to the holder's fields by resource
 * id, and fails during bind with the field name if either id is absent. unbind sets both fields
 * back to null.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OtherRunSumViewHolder$$ViewBinder<T extends OtherRunSumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.run_distance_label, "field 'mRunDistanceLabel'");
    target.mRunDistanceLabel = finder.castView(view, R.id.run_distance_label, "field 'mRunDistanceLabel'");
    view = finder.findRequiredView(source, R.id.run_time_label, "field 'mRunTimeLabel'");
    target.mRunTimeLabel = finder.castView(view, R.id.run_time_label, "field 'mRunTimeLabel'");
  }

  @Override public void unbind(T target) {
    target.mRunDistanceLabel = null;
    target.mRunTimeLabel = null;
  }
}
