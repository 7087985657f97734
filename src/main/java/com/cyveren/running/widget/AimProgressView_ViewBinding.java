/*
 * Binds the progress bar and the goal label of an AimProgressView to their layout views, and
 * clears them again on unbind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class AimProgressView_ViewBinding implements Unbinder {
  private AimProgressView target;

  @UiThread
  public AimProgressView_ViewBinding(AimProgressView target) {
    this(target, target);
  }

  @UiThread
  public AimProgressView_ViewBinding(AimProgressView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the message names the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AimProgressView target = this.target;
    // unbind works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvAim = null;
  }
}
