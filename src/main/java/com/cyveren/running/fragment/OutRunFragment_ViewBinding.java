/*
 * Assigns OutRunFragment's GPS indicator, weather text, distance counter, distance row and image
 * from the inflated layout by resource id, and nulls them on unbind. Each lookup throws when the
 * view is missing or has another type, naming the quoted field.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.DcTextViewRunNumber;
import com.cyveren.running.common.view.GpsStatusView;

public class OutRunFragment_ViewBinding implements Unbinder {
  private OutRunFragment target;

  @UiThread
  public OutRunFragment_ViewBinding(OutRunFragment target, View source) {
    this.target = target;

    target.gpsView = Utils.findRequiredViewAsType(source, R.id.gps_view, "field 'gpsView'", GpsStatusView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", DcTextViewRunNumber.class);
    target.llDis = Utils.findRequiredViewAsType(source, R.id.ll_dis, "field 'llDis'", LinearLayout.class);
    target.imageMan = Utils.findRequiredViewAsType(source, R.id.image_man, "field 'imageMan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutRunFragment target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views.
    target.gpsView = null;
    target.tvWeather = null;
    target.tvDis = null;
    target.llDis = null;
    target.imageMan = null;
  }
}
