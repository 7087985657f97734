/*
 * Fills each view field of a DynamicsVerticalAdapter.MyViewHolder with the view of the matching id
 * under the row's root view, and empties those fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls the constructor. The target field
 * ties the two calls together: it is set once at construction and cleared at the first unbind.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.BannerView;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.ExpandableTextView;
import com.cyveren.running.widget.LikeView;
import com.cyveren.running.widget.RatioImageView;

public class DynamicsVerticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private DynamicsVerticalAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread, before the holder's fields are read; every field is assigned here,
   * none lazily.
   */
  @UiThread
  public DynamicsVerticalAdapter$MyViewHolder_ViewBinding(DynamicsVerticalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view against the given class. If the
    // id is absent or the view is another type, ButterKnife throws, and the quoted text names the
    // field in the message. The class passed must match the holder's declared field type.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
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
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.headImgComment = Utils.findRequiredViewAsType(source, R.id.head_img_comment, "field 'headImgComment'", CircleImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvFirstComment = Utils.findRequiredViewAsType(source, R.id.tv_first_comment, "field 'tvFirstComment'", TextView.class);
    target.llFirstComment = Utils.findRequiredViewAsType(source, R.id.ll_first_comment, "field 'llFirstComment'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeView.class);
  }

  /**
   * Releases the holder's view references; callers that override must still call this, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicsVerticalAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Each field set here matches one assignment in the constructor; a field added there needs a
    // matching null here, or the holder keeps that view alive.
    target.headImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.bannerView = null;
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
    target.ivComment = null;
    target.tvComment = null;
    target.llComment = null;
    target.ivHeart = null;
    target.tvLike = null;
    target.headImgComment = null;
    target.tvLocation = null;
    target.tvFirstComment = null;
    target.llFirstComment = null;
    target.llLocation = null;
    target.btnShare = null;
    target.likeView = null;
  }
}
