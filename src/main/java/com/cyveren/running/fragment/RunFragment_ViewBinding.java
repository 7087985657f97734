/*
 * Connects RunFragment's view pager, title tab layout and two text views to their layout views by
 * id, and clears them again. unbind may run only once, because it empties target first and a
 * second call finds it null and throws.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.TitleTabLayout;

public class RunFragment_ViewBinding implements Unbinder {
  private RunFragment target;

  @UiThread
  public RunFragment_ViewBinding(RunFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception naming the field in
    // quotes, so the layout and the field types must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TitleTabLayout.class);
    target.tvWea = Utils.findRequiredViewAsType(source, R.id.tv_wea, "field 'tvWea'", TextView.class);
    target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tablayout = null;
    target.tvWea = null;
    target.tvAir = null;
  }
}
