/*
 * Copies views from an inflated layout into the fields of a RunTrailFragment, and clears them
 * again. bind looks up each of the eleven views by its resource id on source through the Finder,
 * then casts it to the type of the target field. unbind sets the same eleven fields to null. bind
 * has to run before the fragment reads any of these fields.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.cyveren.running.R;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;
import com.cyveren.running.runrecord.widget.RunTrailLineView;

public class RunTrailFragment$$ViewBinder<T extends com.cyveren.running.runrecord.fragment.RunTrailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error if the id is not found under source. The description
    // string names the field in that error and in any cast error.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.switch_map_btn, "field 'switchMapBtn'");
    target.switchMapBtn = finder.castView(view, R.id.switch_map_btn, "field 'switchMapBtn'");
    view = finder.findRequiredView(source, R.id.show_km_marker_btn, "field 'showKmMarkerBtn'");
    target.showKmMarkerBtn = finder.castView(view, R.id.show_km_marker_btn, "field 'showKmMarkerBtn'");
    view = finder.findRequiredView(source, R.id.show_map_btn, "field 'showMapBtn'");
    target.showMapBtn = finder.castView(view, R.id.show_map_btn, "field 'showMapBtn'");
    view = finder.findRequiredView(source, R.id.reloation_btn, "field 'relocationBtn'");
    target.relocationBtn = finder.castView(view, R.id.reloation_btn, "field 'relocationBtn'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topStateLayout'");
    target.topStateLayout = finder.castView(view, R.id.top_layout, "field 'topStateLayout'");
    view = finder.findRequiredView(source, R.id.distance_label, "field 'mDistanceLabel'");
    target.mDistanceLabel = finder.castView(view, R.id.distance_label, "field 'mDistanceLabel'");
    view = finder.findRequiredView(source, R.id.time_label, "field 'mTimeLabel'");
    target.mTimeLabel = finder.castView(view, R.id.time_label, "field 'mTimeLabel'");
    view = finder.findRequiredView(source, R.id.average_speed_label, "field 'mAvarageSpeedLabel'");
    target.mAvarageSpeedLabel = finder.castView(view, R.id.average_speed_label, "field 'mAvarageSpeedLabel'");
    view = finder.findRequiredView(source, R.id.burning_calories_label, "field 'mBurdingCaloriesLabel'");
    target.mBurdingCaloriesLabel = finder.castView(view, R.id.burning_calories_label, "field 'mBurdingCaloriesLabel'");
    view = finder.findRequiredView(source, R.id.run_trail_view, "field 'mRunTrailView'");
    target.mRunTrailView = finder.castView(view, R.id.run_trail_view, "field 'mRunTrailView'");
  }

  /**
   * Must null exactly the fields that bind assigns, so adding a bound view means adding a line to
   * both methods.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.switchMapBtn = null;
    target.showKmMarkerBtn = null;
    target.showMapBtn = null;
    target.relocationBtn = null;
    target.topStateLayout = null;
    target.mDistanceLabel = null;
    target.mTimeLabel = null;
    target.mAvarageSpeedLabel = null;
    target.mBurdingCaloriesLabel = null;
    target.mRunTrailView = null;
  }
}
