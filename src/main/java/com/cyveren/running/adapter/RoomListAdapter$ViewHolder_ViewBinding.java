/*
 * Looks up the thirteen views of a room-list row by resource id and stores each, cast to its
 * declared type, in the matching field of RoomListAdapter.ViewHolder; unbind later sets those
 * fields back to null. The binding keeps its target until unbind runs, and unbind may run only
 * once per instance.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private RoomListAdapter.ViewHolder target;

  @UiThread
  public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if source lacks the id or the view is of
    // another class, and the quoted field text goes into that error message, so a layout missing
    // any of these ids fails here, at bind time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.llHeads = Utils.findRequiredViewAsType(source, R.id.ll_heads, "field 'llHeads'", RelativeLayout.class);
    target.bot = Utils.findRequiredViewAsType(source, R.id.bot, "field 'bot'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second call finds null and throws instead of clearing twice.
    RoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivStatus = null;
    target.tvNums = null;
    target.top = null;
    target.llHeads = null;
    target.bot = null;
    target.headImg = null;
    target.tvDistance = null;
    target.flHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.cardview = null;
    target.tvCity = null;
  }
}
