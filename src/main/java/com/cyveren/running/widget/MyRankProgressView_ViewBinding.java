/*
 * Binds the three child views MyRankProgressView uses (progress bar, target text, label text) from
 * a source hierarchy into its fields, and clears them on unbind; no listeners are attached.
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

public class MyRankProgressView_ViewBinding implements Unbinder {
  private MyRankProgressView target;

  @UiThread
  public MyRankProgressView_ViewBinding(MyRankProgressView target) {
    this(target, target);
  }

  @UiThread
  public MyRankProgressView_ViewBinding(MyRankProgressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRankProgressView target = this.target;
    // unbind may run once; afterwards this.target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvAim = null;
    target.tvTxt = null;
  }
}
