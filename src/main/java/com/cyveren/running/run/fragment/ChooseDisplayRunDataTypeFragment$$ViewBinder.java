/*
 * Binds the eight run-data TextViews of the metric chooser dialog to the fragment's fields and
 * clears them again. bind looks up each view by its resource id in the source, casts it to the
 * field's type and stores it on the target. unbind nulls the same eight fields so the fragment
 * keeps no views after its view is gone. The fragment triggers bind from ButterKnife.bind in
 * onViewCreated and unbind from ButterKnife.unbind in onDestroyView.
 */
package com.cyveren.running.run.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChooseDisplayRunDataTypeFragment$$ViewBinder<T extends ChooseDisplayRunDataTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these eight ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.run_data_length, "field 'mLength'");
    target.mLength = finder.castView(view, R.id.run_data_length, "field 'mLength'");
    view = finder.findRequiredView(source, R.id.run_data_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.run_data_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.run_data_pace, "field 'mPace'");
    target.mPace = finder.castView(view, R.id.run_data_pace, "field 'mPace'");
    view = finder.findRequiredView(source, R.id.run_data_avg_pace, "field 'mAvgPace'");
    target.mAvgPace = finder.castView(view, R.id.run_data_avg_pace, "field 'mAvgPace'");
    view = finder.findRequiredView(source, R.id.run_data_avg_speed, "field 'mAvgSpeed'");
    target.mAvgSpeed = finder.castView(view, R.id.run_data_avg_speed, "field 'mAvgSpeed'");
    view = finder.findRequiredView(source, R.id.run_data_consume, "field 'mConsume'");
    target.mConsume = finder.castView(view, R.id.run_data_consume, "field 'mConsume'");
    view = finder.findRequiredView(source, R.id.run_data_altitude, "field 'mAltitude'");
    target.mAltitude = finder.castView(view, R.id.run_data_altitude, "field 'mAltitude'");
    view = finder.findRequiredView(source, R.id.run_data_climb, "field 'mClimb'");
    target.mClimb = finder.castView(view, R.id.run_data_climb, "field 'mClimb'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners that the fragment set on these
    // views in initViews are left on the views.
    target.mLength = null;
    target.mTime = null;
    target.mPace = null;
    target.mAvgPace = null;
    target.mAvgSpeed = null;
    target.mConsume = null;
    target.mAltitude = null;
    target.mClimb = null;
  }
}
