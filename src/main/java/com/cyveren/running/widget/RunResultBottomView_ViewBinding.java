/*
 * Fills and clears the container and five card fields of a RunResultBottomView by id. Each lookup
 * casts to the field's card type, so a layout whose id points at another view type makes
 * construction throw. unbind nulls all six fields and can run only once.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RunResultBottomView_ViewBinding implements Unbinder {
  private RunResultBottomView target;

  @UiThread
  public RunResultBottomView_ViewBinding(RunResultBottomView target) {
    // Passing target as source means the ids are searched within the bottom view's own hierarchy,
    // which holds the inflated layout.
    this(target, target);
  }

  @UiThread
  public RunResultBottomView_ViewBinding(RunResultBottomView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.peisuView = Utils.findRequiredViewAsType(source, R.id.peisu_view, "field 'peisuView'", PaceCardView.class);
    target.haibaView = Utils.findRequiredViewAsType(source, R.id.haiba_view, "field 'haibaView'", AltitudeCardView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepMinCardView.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataView'", DataCardView.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRate_view, "field 'heartRateView'", HeartRateCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunResultBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the getters of RunResultBottomView return null and init would fail on dataView.
    target.llContainer = null;
    target.peisuView = null;
    target.haibaView = null;
    target.stepView = null;
    target.dataView = null;
    target.heartRateView = null;
  }
}
