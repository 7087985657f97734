/*
 * Binds the tv_brief TextView of a view tree into the tvBrief field of RankRaceInfoHeadFragment2
 * and clears that field again on unbind.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RankRaceInfoHeadFragment2_ViewBinding implements Unbinder {
  private RankRaceInfoHeadFragment2 target;

  @UiThread
  public RankRaceInfoHeadFragment2_ViewBinding(RankRaceInfoHeadFragment2 target, View source) {
    this.target = target;

    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankRaceInfoHeadFragment2 target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrief = null;
  }
}
