/*
 * Binds the map view and the location text of the location display screen into their fields;
 * findRequiredView fails if either id is missing from the layout. unbind clears both fields.
 */
package com.cyveren.running.communicate.chat.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RongIMLocationShowActivity$$ViewBinder<T extends RongIMLocationShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'mLocationNameView'");
    target.mLocationNameView = finder.castView(view, R.id.location_text, "field 'mLocationNameView'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mLocationNameView = null;
  }
}
