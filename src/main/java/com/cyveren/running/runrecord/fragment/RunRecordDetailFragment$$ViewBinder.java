/*
 * Binds the run-record detail fragment's ten number labels and its top state layout to views found
 * by id in source, and clears all eleven fields in unbind. Each lookup is required: a missing id
 * fails with the field named in the description string, and castView checks the found view against
 * the field's type. bind must run before the fragment sets any label text. After unbind the fields
 * are null, so code that touches them must first check that a view exists.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;

public class RunRecordDetailFragment$$ViewBinder<T extends RunRecordDetailFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The description string only feeds error messages; the lookup itself uses the id.
    target.mDistanceLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.distance_label, "field 'mDistanceLabel'"), R.id.distance_label, "field 'mDistanceLabel'"));
    target.mRunTimeLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.run_time_label, "field 'mRunTimeLabel'"), R.id.run_time_label, "field 'mRunTimeLabel'"));
    target.mAverageSpeedLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.average_speed_label, "field 'mAverageSpeedLabel'"), R.id.average_speed_label, "field 'mAverageSpeedLabel'"));
    target.mPaceLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.pace_label, "field 'mPaceLabel'"), R.id.pace_label, "field 'mPaceLabel'"));
    target.mBurningCaloriesLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.burning_calories_label, "field 'mBurningCaloriesLabel'"), R.id.burning_calories_label, "field 'mBurningCaloriesLabel'"));
    target.mClimbLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.climb_label, "field 'mClimbLabel'"), R.id.climb_label, "field 'mClimbLabel'"));
    target.mStepCountLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.step_count_label, "field 'mStepCountLabel'"), R.id.step_count_label, "field 'mStepCountLabel'"));
    target.mCadenceLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.cadence_label, "field 'mCadenceLabel'"), R.id.cadence_label, "field 'mCadenceLabel'"));
    target.mAvgAltitudeLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.avg_altitude_label, "field 'mAvgAltitudeLabel'"), R.id.avg_altitude_label, "field 'mAvgAltitudeLabel'"));
    target.mDownHillLabel = ((BrandTextView)finder.castView((View)finder.findRequiredView(source, R.id.down_hill_label, "field 'mDownHillLabel'"), R.id.down_hill_label, "field 'mDownHillLabel'"));
    // The top layout is a custom RunRecordTopStateLayout. The fragment passes it a weather entity
    // and the city after its first summary refresh.
    target.mTopStateLayout = ((RunRecordTopStateLayout)finder.castView((View)finder.findRequiredView(source, R.id.top_layout, "field 'mTopStateLayout'"), R.id.top_layout, "field 'mTopStateLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Every field assigned in bind is nulled here, so a new label needs a line in both methods.
    target.mDistanceLabel = null;
    target.mRunTimeLabel = null;
    target.mAverageSpeedLabel = null;
    target.mPaceLabel = null;
    target.mBurningCaloriesLabel = null;
    target.mClimbLabel = null;
    target.mStepCountLabel = null;
    target.mCadenceLabel = null;
    target.mAvgAltitudeLabel = null;
    target.mDownHillLabel = null;
    target.mTopStateLayout = null;
  }
}
