/*
 * Connects a TeamRankResultAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each view by ID under the given source view, casts it to the field's type and stores it
 * on the holder. unbind later drops those references. The constructor must run before the holder's
 * fields are read, and unbind may be called only once.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class TeamRankResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TeamRankResultAdapter.ViewHolder target;

  @UiThread
  public TeamRankResultAdapter$ViewHolder_ViewBinding(TeamRankResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from the row layout or
    // the view has another type, so a layout change shows up as soon as a row is bound.
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", ImageView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", Button.class);
    target.flRank = Utils.findRequiredViewAsType(source, R.id.fl_rank, "field 'flRank'", FrameLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRankResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before its fields, so a repeat call fails at the null check
    // above instead of passing silently.
    this.target = null;

    target.rankImg = null;
    target.rankBtn = null;
    target.flRank = null;
    target.tvGrade = null;
    target.tvStatus = null;
    target.headImg = null;
    target.root = null;
    target.tvName = null;
    target.tvLevel = null;
  }
}
