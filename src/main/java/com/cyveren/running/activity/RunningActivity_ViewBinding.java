/*
 * Looks up frameLayout in the activity's decor view and assigns it to RunningActivity, failing in
 * the constructor if the id is absent. unbind clears the field and throws if it is called a second
 * time.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RunningActivity_ViewBinding implements Unbinder {
  private RunningActivity target;

  @UiThread
  public RunningActivity_ViewBinding(RunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningActivity_ViewBinding(RunningActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
