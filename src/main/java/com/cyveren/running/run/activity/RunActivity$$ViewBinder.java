/*
 * Connects the run screen to its layout: bind looks up each required view id in the source, casts
 * it to the field's type and assigns it to the target, and it wires a debounced click on the live
 * view to viewRunOnlive; unbind then clears the same eight fields.
 */
package com.cyveren.running.run.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.common.view.WeatherFloatView;
import com.cyveren.running.run.view.RunningMapView;

public class RunActivity$$ViewBinder<T extends RunActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The description string passed with each lookup is what the error reports when the layout has
   * no view with that id, so a missing or renamed id fails at bind time rather than later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.run_hide, "field 'hide'");
    target.hide = finder.<TextView>castView(view, R.id.run_hide, "field 'hide'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.<RunningMapView>castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.weather_view, "field 'weatherFloatView'");
    target.weatherFloatView = finder.<WeatherFloatView>castView(view, R.id.weather_view, "field 'weatherFloatView'");
    view = finder.findRequiredView(source, R.id.gps_label, "field 'gpsStatusView'");
    target.gpsStatusView = finder.<GpsStatusView>castView(view, R.id.gps_label, "field 'gpsStatusView'");
    view = finder.findRequiredView(source, R.id.bottom_data_view, "field 'mBottomDataLayout'");
    target.mBottomDataLayout = finder.<FrameLayout>castView(view, R.id.bottom_data_view, "field 'mBottomDataLayout'");
    view = finder.findRequiredView(source, R.id.run_title, "field 'mTitleView'");
    target.mTitleView = finder.<TextView>castView(view, R.id.run_title, "field 'mTitleView'");
    // No cast is needed here because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerTopPaddingView'");
    target.mInnerTopPaddingView = view;
    // The same view serves as both a field and a click target, so the description names both and
    // one lookup covers both.
    view = finder.findRequiredView(source, R.id.run_onlive, "field 'mRunOnliveView' and method 'viewRunOnlive'");
    target.mRunOnliveView = finder.<TextView>castView(view, R.id.run_onlive, "field 'mRunOnliveView'");
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens the live screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewRunOnlive();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.hide = null;
    target.mapView = null;
    target.weatherFloatView = null;
    target.gpsStatusView = null;
    target.mBottomDataLayout = null;
    target.mTitleView = null;
    target.mInnerTopPaddingView = null;
    target.mRunOnliveView = null;
  }
}
