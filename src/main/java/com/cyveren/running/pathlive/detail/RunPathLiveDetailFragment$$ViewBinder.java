/*
 * Connects the eleven views of the run-detail summary layout to the fragment's fields by resource
 * id, and clears them on unbind. Every lookup is required, so if the inflated layout lacks any of
 * these ids, bind fails and names the missing field. castView gives each view its field's type:
 * ten BrandTextView labels and one RunRecordTopStateLayout for the header.
 */
package com.cyveren.running.pathlive.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;

public class RunPathLiveDetailFragment$$ViewBinder<T extends RunPathLiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs with the fragment as target and its inflated view as source, before any label is written.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distance_label, "field 'mDistanceLabel'");
    target.mDistanceLabel = finder.castView(view, R.id.distance_label, "field 'mDistanceLabel'");
    view = finder.findRequiredView(source, R.id.run_time_label, "field 'mRunTimeLabel'");
    target.mRunTimeLabel = finder.castView(view, R.id.run_time_label, "field 'mRunTimeLabel'");
    view = finder.findRequiredView(source, R.id.average_speed_label, "field 'mAverageSpeedLabel'");
    target.mAverageSpeedLabel = finder.castView(view, R.id.average_speed_label, "field 'mAverageSpeedLabel'");
    view = finder.findRequiredView(source, R.id.pace_label, "field 'mPaceLabel'");
    target.mPaceLabel = finder.castView(view, R.id.pace_label, "field 'mPaceLabel'");
    view = finder.findRequiredView(source, R.id.burning_calories_label, "field 'mBurningCaloriesLabel'");
    target.mBurningCaloriesLabel = finder.castView(view, R.id.burning_calories_label, "field 'mBurningCaloriesLabel'");
    view = finder.findRequiredView(source, R.id.step_count_label, "field 'mStepCountLabel'");
    target.mStepCountLabel = finder.castView(view, R.id.step_count_label, "field 'mStepCountLabel'");
    view = finder.findRequiredView(source, R.id.cadence_label, "field 'mCadenceLabel'");
    target.mCadenceLabel = finder.castView(view, R.id.cadence_label, "field 'mCadenceLabel'");
    // top_layout is the city and weather header, not a text label.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopStateLayout'");
    target.mTopStateLayout = finder.castView(view, R.id.top_layout, "field 'mTopStateLayout'");
    // The altitude labels are written by refreshAltideLabels, and climb is also written by
    // refreshSumData.
    view = finder.findRequiredView(source, R.id.avg_altitude_label, "field 'mAvgAltitudeLabel'");
    target.mAvgAltitudeLabel = finder.castView(view, R.id.avg_altitude_label, "field 'mAvgAltitudeLabel'");
    view = finder.findRequiredView(source, R.id.down_hill_label, "field 'mDownHillLabel'");
    target.mDownHillLabel = finder.castView(view, R.id.down_hill_label, "field 'mDownHillLabel'");
    view = finder.findRequiredView(source, R.id.climb_label, "field 'mClimbLabel'");
    target.mClimbLabel = finder.castView(view, R.id.climb_label, "field 'mClimbLabel'");
  }

  /**
   * Nulls the same eleven fields that bind set, so the labels must not be used after this.
   */
  @Override public void unbind(T target) {
    target.mDistanceLabel = null;
    target.mRunTimeLabel = null;
    target.mAverageSpeedLabel = null;
    target.mPaceLabel = null;
    target.mBurningCaloriesLabel = null;
    target.mStepCountLabel = null;
    target.mCadenceLabel = null;
    target.mTopStateLayout = null;
    target.mAvgAltitudeLabel = null;
    target.mDownHillLabel = null;
    target.mClimbLabel = null;
  }
}
