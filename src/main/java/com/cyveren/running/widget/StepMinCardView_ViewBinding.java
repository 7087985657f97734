/*
 * Looks up two TextView labels, a LineChart and a LinearLayout in a source view, stores them in a
 * StepMinCardView's fields, and nulls them all again in unbind. The one-argument constructor uses
 * the target itself as the source view, and each binding can be unbound only once.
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

public class StepMinCardView_ViewBinding implements Unbinder {

    private StepMinCardView target;

    @UiThread
    public StepMinCardView_ViewBinding(StepMinCardView target) {
        this(target, target);
    }

    @UiThread
    public StepMinCardView_ViewBinding(StepMinCardView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type, so the layout must keep all four ids with these types.
        target.altitudeYAlixLabel = Utils.findRequiredViewAsType(source,
                R.id.altitude_y_alixLabel, "field 'altitudeYAlixLabel'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.altitude_chart_view,
                "field 'lineChart'", LineChart.class);
        target.altitudeXAlixLabel = Utils.findRequiredViewAsType(source,
                R.id.altitude_x_alixLabel, "field 'altitudeXAlixLabel'", TextView.class);
        target.altitudeLayout = Utils.findRequiredViewAsType(source, R.id.altitude_layout,
                "field 'altitudeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StepMinCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the check
        // above instead of nulling the fields again.
        this.target = null;

        target.altitudeYAlixLabel = null;
        target.lineChart = null;
        target.altitudeXAlixLabel = null;
        target.altitudeLayout = null;
    }
}
