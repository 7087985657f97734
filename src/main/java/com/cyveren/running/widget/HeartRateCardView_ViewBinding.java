/*
 * Assigns the view with id heartRate_chart_view to HeartRateCardView.lineChart and nulls it on
 * unbind; HeartRateCardView's constructor creates it through ButterKnife.bind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyveren.running.R;

public class HeartRateCardView_ViewBinding implements Unbinder {
  private HeartRateCardView target;

  @UiThread
  public HeartRateCardView_ViewBinding(HeartRateCardView target) {
    this(target, target);
  }

  @UiThread
  public HeartRateCardView_ViewBinding(HeartRateCardView target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not a LineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.heartRate_chart_view, "field 'lineChart'", LineChart.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HeartRateCardView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
