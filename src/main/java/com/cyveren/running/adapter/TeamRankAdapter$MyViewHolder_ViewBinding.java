/*
 * Wires the nine views of a team-rank row holder. The constructor looks up each required view by
 * id under the row's root view and casts it to the expected type. unbind clears the holder
 * reference and then every field, and it may run only once.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.CustomizedProgressBar;

public class TeamRankAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TeamRankAdapter.MyViewHolder target;

  @UiThread
  public TeamRankAdapter$MyViewHolder_ViewBinding(TeamRankAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an error that names the field in
    // the description string.
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", ImageView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", Button.class);
    target.flRank = Utils.findRequiredViewAsType(source, R.id.fl_rank, "field 'flRank'", FrameLayout.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", CustomizedProgressBar.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRankAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first call nulls the reference on the next line before
    // clearing any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankImg = null;
    target.rankBtn = null;
    target.flRank = null;
    target.tvDis = null;
    target.progressbar = null;
    target.headImg = null;
    target.tvName = null;
    target.tvCity = null;
    target.seekBar = null;
  }
}
