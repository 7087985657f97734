/*
 * Fills each view field of DynamicsAdapter.MyViewHolder with the matching child of an inflated
 * item view, and later clears those fields. The constructor resolves all twenty ids under source
 * and writes the results straight into the holder's package-private fields. unbind nulls the same
 * twenty fields and drops the holder reference. A binding can therefore be undone exactly once,
 * and a second unbind fails instead of doing nothing.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.LikeView;

public class DynamicsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder from construction until unbind; null means the bindings have already
   * been cleared.
   */
  private DynamicsAdapter.MyViewHolder target;

  @UiThread
  public DynamicsAdapter$MyViewHolder_ViewBinding(DynamicsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under source and fails with an exception that names the field if
    // the id is missing or the view has another class. A layout without one of these ids therefore
    // fails when the holder is created, not later during binding.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.marathonView = Utils.findRequiredViewAsType(source, R.id.marathonView, "field 'marathonView'", RelativeLayout.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.rankView = Utils.findRequiredViewAsType(source, R.id.rankView, "field 'rankView'", LinearLayout.class);
    target.ivGuiji = Utils.findRequiredViewAsType(source, R.id.iv_guiji, "field 'ivGuiji'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAvgTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_time, "field 'tvAvgTime'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avg_speed, "field 'tvAvgSpeed'", TextView.class);
    target.runRecordView = Utils.findRequiredViewAsType(source, R.id.runRecordView, "field 'runRecordView'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeView.class);
    // The field name ll_root is passed exactly as declared, underscore included, so an error
    // message quotes it as it appears in the holder.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsAdapter.MyViewHolder target = this.target;
    // A repeated unbind lands here, because the first call already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips even if a later
    // assignment were to throw.
    this.target = null;

    target.imgMain = null;
    target.image = null;
    target.status = null;
    target.title = null;
    target.marathonView = null;
    target.tvRankTitle = null;
    target.rankView = null;
    target.ivGuiji = null;
    target.tvDistance = null;
    target.tvAvgTime = null;
    target.tvAvgSpeed = null;
    target.runRecordView = null;
    target.tvContent = null;
    target.headImg = null;
    target.nameTv = null;
    target.ivHeart = null;
    target.tvLike = null;
    target.tvTop = null;
    target.likeView = null;
    target.ll_root = null;
  }
}
