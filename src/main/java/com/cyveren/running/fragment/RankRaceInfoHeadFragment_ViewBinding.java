/*
 * Binds the six header views of RankRaceInfoHeadFragment from a view tree into its fields by id,
 * and clears them later. findRequiredViewAsType fails when an id is missing or has a different
 * view type, so the layout must contain all six.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RankRaceInfoHeadFragment_ViewBinding implements Unbinder {
  private RankRaceInfoHeadFragment target;

  @UiThread
  public RankRaceInfoHeadFragment_ViewBinding(RankRaceInfoHeadFragment target, View source) {
    this.target = target;

    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeCountDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_count_desc, "field 'tvTimeCountDesc'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.llTimeCount = Utils.findRequiredViewAsType(source, R.id.ll_time_count, "field 'llTimeCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankRaceInfoHeadFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after unbinding; any code
    // that uses them afterwards sees null.
    target.tvDis = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvTimeCountDesc = null;
    target.tvTimeCount = null;
    target.llTimeCount = null;
  }
}
