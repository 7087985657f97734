/*
 * Connects the graphic fragment's six view fields to the views found in the given source, and
 * releases them again. bind looks up each view by resource id and casts it to the field's declared
 * type. The quoted field name goes with each lookup, so a failure message can say which field was
 * missing or of the wrong type. unbind nulls the same six fields.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordGraphicFragment$$ViewBinder<T extends com.cyveren.running.runrecord.fragment.RunRecordGraphicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all six ids before the fragment can bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.altitude_chart_view, "field 'mAltitudeChartView'");
    target.mAltitudeChartView = finder.castView(view, R.id.altitude_chart_view, "field 'mAltitudeChartView'");
    view = finder.findRequiredView(source, R.id.steps_chart_view, "field 'mStepsChartView'");
    target.mStepsChartView = finder.castView(view, R.id.steps_chart_view, "field 'mStepsChartView'");
    view = finder.findRequiredView(source, R.id.up_hill_view, "field 'mUpHillView'");
    target.mUpHillView = finder.castView(view, R.id.up_hill_view, "field 'mUpHillView'");
    view = finder.findRequiredView(source, R.id.down_hill_view, "field 'mDownHillView'");
    target.mDownHillView = finder.castView(view, R.id.down_hill_view, "field 'mDownHillView'");
    view = finder.findRequiredView(source, R.id.up_hill_length, "field 'mUpHillLengthView'");
    target.mUpHillLengthView = finder.castView(view, R.id.up_hill_length, "field 'mUpHillLengthView'");
    view = finder.findRequiredView(source, R.id.down_hill_length, "field 'mDownHillLengthView'");
    target.mDownHillLengthView = finder.castView(view, R.id.down_hill_length, "field 'mDownHillLengthView'");
  }

  /**
   * Clears each bound field so the fragment keeps no references to views that are gone.
   */
  @Override public void unbind(T target) {
    target.mAltitudeChartView = null;
    target.mStepsChartView = null;
    target.mUpHillView = null;
    target.mDownHillView = null;
    target.mUpHillLengthView = null;
    target.mDownHillLengthView = null;
  }
}
