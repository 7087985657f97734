/*
 * Binds the two axis labels, the line chart and the container layout of an AltitudeCardView to
 * their layout ids, and sets those fields back to null on unbind so the card no longer holds the
 * views.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyveren.running.R;

public class AltitudeCardView_ViewBinding implements Unbinder {
  private AltitudeCardView target;

  @UiThread
  public AltitudeCardView_ViewBinding(AltitudeCardView target) {
    // Uses the card itself as the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public AltitudeCardView_ViewBinding(AltitudeCardView target, View source) {
    this.target = target;

    target.altitudeYAlixLabel = Utils.findRequiredViewAsType(source, R.id.altitude_y_alixLabel, "field 'altitudeYAlixLabel'", TextView.class);
    // The chart is looked up by altitude_chart_view but stored in lineChart; a missing id or a
    // view of another class throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.altitude_chart_view, "field 'lineChart'", LineChart.class);
    target.altitudeXAlixLabel = Utils.findRequiredViewAsType(source, R.id.altitude_x_alixLabel, "field 'altitudeXAlixLabel'", TextView.class);
    target.altitudeLayout = Utils.findRequiredViewAsType(source, R.id.altitude_layout, "field 'altitudeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AltitudeCardView target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.altitudeYAlixLabel = null;
    target.lineChart = null;
    target.altitudeXAlixLabel = null;
    target.altitudeLayout = null;
  }
}
