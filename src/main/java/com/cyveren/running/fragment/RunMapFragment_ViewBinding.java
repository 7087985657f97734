/*
 * Wires RunMapFragment's fields to their layout views and routes taps on switch_data and
 * iv_location to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the two clickable views in view2131297553 and view2131296831 so unbind
 * can detach their listeners. unbind may run only once: it clears target first, so a second call
 * throws; it then nulls every field and removes both click listeners.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.cyveren.running.R;
import com.cyveren.running.widget.DataView;
import com.cyveren.running.common.view.GpsStatusView;

public class RunMapFragment_ViewBinding implements Unbinder {
  private RunMapFragment target;

  private View view2131296831;

  private View view2131297553;

  @UiThread
  public RunMapFragment_ViewBinding(final RunMapFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_data, "field 'switchData' and method 'onViewClicked'");
    target.switchData = Utils.castView(view, R.id.switch_data, "field 'switchData'", ImageView.class);
    view2131297553 = view;
    // DebouncingOnClickListener filters taps that come in quick succession, then passes the
    // clicked view on, so onViewClicked tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
    target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
    target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.gpsView = Utils.findRequiredViewAsType(source, R.id.gps_view, "field 'gpsView'", GpsStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchData = null;
    target.dataView1 = null;
    target.dataView2 = null;
    target.dataView3 = null;
    target.mapView = null;
    target.gpsView = null;
    target.ivLocation = null;

    // Detaching the listeners drops the hold the anonymous classes took on target in the
    // constructor.
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
