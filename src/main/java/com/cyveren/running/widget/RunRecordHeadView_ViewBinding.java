/*
 * Fills and clears the four TextView fields of a RunRecordHeadView by looking up their ids in a
 * source view. The one-argument constructor uses the head view itself as source, and ButterKnife's
 * Utils.findRequiredViewAsType throws if an id is absent or belongs to another view type.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RunRecordHeadView_ViewBinding implements Unbinder {
  private RunRecordHeadView target;

  @UiThread
  public RunRecordHeadView_ViewBinding(RunRecordHeadView target) {
    this(target, target);
  }

  @UiThread
  public RunRecordHeadView_ViewBinding(RunRecordHeadView target, View source) {
    this.target = target;

    target.tvKms = Utils.findRequiredViewAsType(source, R.id.tv_kms, "field 'tvKms'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvKcals = Utils.findRequiredViewAsType(source, R.id.tv_kcals, "field 'tvKcals'", TextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunRecordHeadView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKms = null;
    target.tvHours = null;
    target.tvKcals = null;
    target.tvWeeks = null;
  }
}
