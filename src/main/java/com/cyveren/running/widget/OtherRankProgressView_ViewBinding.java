/*
 * Binds the four child views OtherRankProgressView needs, including the root container it hides
 * and shows, from a source hierarchy, and nulls them on unbind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class OtherRankProgressView_ViewBinding implements Unbinder {
  private OtherRankProgressView target;

  @UiThread
  public OtherRankProgressView_ViewBinding(OtherRankProgressView target) {
    this(target, target);
  }

  @UiThread
  public OtherRankProgressView_ViewBinding(OtherRankProgressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, so the inflated layout must
    // contain all four ids.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRankProgressView target = this.target;
    // Clearing this.target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvAim = null;
    target.tvTxt = null;
    target.root = null;
  }
}
