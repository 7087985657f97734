/*
 * Binds a DayStepView's progress bar and day label by id, throwing if either is missing or has
 * another type. unbind nulls both fields and throws if it is called a second time.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class DayStepView_ViewBinding implements Unbinder {
  private DayStepView target;

  @UiThread
  public DayStepView_ViewBinding(DayStepView target) {
    // The view itself is the search root for both ids.
    this(target, target);
  }

  @UiThread
  public DayStepView_ViewBinding(DayStepView target, View source) {
    this.target = target;

    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressBar.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayStepView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgress = null;
    target.tvDay = null;
  }
}
