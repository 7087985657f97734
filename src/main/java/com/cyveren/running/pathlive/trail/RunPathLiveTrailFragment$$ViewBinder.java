/*
 * Wires ten views from an inflated layout into the fields of the trail fragment and clears them
 * again. bind looks each id up through the Finder, casts the view to the field's type and assigns
 * it. unbind sets the same fields back to null so the fragment no longer holds views once its
 * layout is gone. The quoted field names only label the error raised when a view is missing or has
 * the wrong type.
 */
package com.cyveren.running.pathlive.trail;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunPathLiveTrailFragment$$ViewBinder<T extends com.cyveren.running.pathlive.trail.RunPathLiveTrailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id, then casts it to the declared field type, so a
   * layout lacking the id or holding another view type fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.switch_map_btn, "field 'switchMapBtn'");
    target.switchMapBtn = finder.castView(view, R.id.switch_map_btn, "field 'switchMapBtn'");
    view = finder.findRequiredView(source, R.id.show_km_marker_btn, "field 'showKmMarkerBtn'");
    target.showKmMarkerBtn = finder.castView(view, R.id.show_km_marker_btn, "field 'showKmMarkerBtn'");
    view = finder.findRequiredView(source, R.id.show_map_btn, "field 'showMapBtn'");
    target.showMapBtn = finder.castView(view, R.id.show_map_btn, "field 'showMapBtn'");
    // The layout id reloation_btn feeds the relocationBtn field; the id and field names differ, so
    // renaming either needs the other side checked.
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
  }

  /**
   * Clears every field that bind assigned; after this the fragment's view fields are null and any
   * later access to them throws.
   */
  @Override public void unbind(T target) {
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
  }
}
