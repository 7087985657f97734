/*
 * Binds the views of a PaceItemAdapter.ViewHolder from an inflated row and later releases them.
 * The constructor writes each looked-up view into a holder field, and unbind nulls the same
 * fields, so both must cover the same set.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class PaceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaceItemAdapter.ViewHolder target;

  @UiThread
  public PaceItemAdapter$ViewHolder_ViewBinding(PaceItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the row
    // or the view is not of the given class. A layout that drops one of these ids therefore fails
    // at binding time.
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_txt = Utils.findRequiredViewAsType(source, R.id.ll_txt, "field 'll_txt'", LinearLayout.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_pace_avg = Utils.findRequiredViewAsType(source, R.id.tv_pace_avg, "field 'tv_pace_avg'", TextView.class);
    target.tv_pace_base = Utils.findRequiredViewAsType(source, R.id.tv_pace_base, "field 'tv_pace_base'", TextView.class);
    target.tv_time_sum = Utils.findRequiredViewAsType(source, R.id.tv_time_sum, "field 'tv_time_sum'", TextView.class);
    target.tv_five_desc = Utils.findRequiredViewAsType(source, R.id.tv_five_desc, "field 'tv_five_desc'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaceItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws. Because target is cleared before the
    // fields, this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_data = null;
    target.ll_txt = null;
    target.tv_rank = null;
    target.tv_pace_avg = null;
    target.tv_pace_base = null;
    target.tv_time_sum = null;
    target.tv_five_desc = null;
    target.progressBar = null;
  }
}
