/*
 * Binds the six chart, hill-percent and hill-length views of the fragment's layout to its fields
 * by resource id, and clears them again on unbind. Each field is filled by looking the view up in
 * the source and casting it to the field's declared type.
 */
package com.cyveren.running.pathlive.graphic;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunPathLiveGraphicFragment$$ViewBinder<T extends com.cyveren.running.pathlive.graphic.RunPathLiveGraphicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must exist under this id, and the quoted field name is used in the failure
    // message if it is absent.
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
   * Nulling every bound field lets the fragment stop referencing views of a layout it no longer
   * shows.
   */
  @Override
  public void unbind(T target) {
    target.mAltitudeChartView = null;
    target.mStepsChartView = null;
    target.mUpHillView = null;
    target.mDownHillView = null;
    target.mUpHillLengthView = null;
    target.mDownHillLengthView = null;
  }
}
