/*
 * Connects a TeamRunGradeListAdapter.ViewHolder to one row's views. The constructor finds each
 * view by ID under the source, casts it and stores it on the holder. unbind clears those fields
 * again.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class TeamRunGradeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamRunGradeListAdapter.ViewHolder target;

  @UiThread
  public TeamRunGradeListAdapter$ViewHolder_ViewBinding(TeamRunGradeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a wrong view type throws an exception naming the field when the row is first
    // bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'tvPace'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRunGradeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields, so a repeat unbind throws at the null
    // check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.tvRank = null;
    target.tvPace = null;
    target.tvDuration = null;
  }
}
