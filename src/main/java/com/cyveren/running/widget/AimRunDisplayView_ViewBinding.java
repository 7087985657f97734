/*
 * Binds the four data views and three goal progress bars of an AimRunDisplayView to their layout
 * ids, and sets all seven fields back to null on unbind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class AimRunDisplayView_ViewBinding implements Unbinder {
  private AimRunDisplayView target;

  @UiThread
  public AimRunDisplayView_ViewBinding(AimRunDisplayView target) {
    // The single-argument form uses the view itself as the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public AimRunDisplayView_ViewBinding(AimRunDisplayView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all seven ids.
    target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
    target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
    target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
    target.dataView4 = Utils.findRequiredViewAsType(source, R.id.dataView4, "field 'dataView4'", DataView.class);
    target.proKm = Utils.findRequiredViewAsType(source, R.id.pro_km, "field 'proKm'", AimProgressView.class);
    target.proMin = Utils.findRequiredViewAsType(source, R.id.pro_min, "field 'proMin'", AimProgressView.class);
    target.proKcal = Utils.findRequiredViewAsType(source, R.id.pro_kcal, "field 'proKcal'", AimProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AimRunDisplayView target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView1 = null;
    target.dataView2 = null;
    target.dataView3 = null;
    target.dataView4 = null;
    target.proKm = null;
    target.proMin = null;
    target.proKcal = null;
  }
}
