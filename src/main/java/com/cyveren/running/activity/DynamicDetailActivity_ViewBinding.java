/*
 * Connects DynamicDetailActivity's view fields to views found by id under a root view. Clicks on
 * nine views go to target.onViewClicked. The constructor must run after the activity's content is
 * set, because every lookup is required. It keeps the target and the nine clickable views so
 * unbind can null the fields and remove the listeners. unbind can succeed only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.BannerView;
import com.cyveren.running.widget.LikeView;
import com.cyveren.running.widget.MyRecyclerView;
import com.cyveren.running.widget.RatioImageView;

/**
 * Binds DynamicDetailActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DynamicDetailActivity target;

  /**
   * Each of these nine references keeps a clickable view so unbind can remove its listener,
   * including views that have no field on the target.
   */
  private View viewBackIcon;
  private View viewIconPoint;
  private View viewTvConcern;
  private View viewMarathonView;
  private View viewRlComment;
  private View viewRankView;
  private View viewRunRecordView;
  private View viewLlUser;
  private View viewTvSaySome;

  /**
   * The window's decor view is the root, so an id anywhere in the activity's window can be found.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    // The target is stored before any lookup, so unbind can run on a binding that finished
    // construction.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this description in its message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    // castView throws if the view is not an ImageButton, naming the field in the message.
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked tells them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as backIcon: look up, cast, keep the view for unbind, route the click.
    view = Utils.findRequiredView(source, R.id.icon_point, "field 'iconPoint' and method 'onViewClicked'");
    target.iconPoint = Utils.castView(view, R.id.icon_point, "field 'iconPoint'", ImageButton.class);
    viewIconPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler only need a typed lookup and are not kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvConcern is both a field and a click source, like backIcon.
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    viewTvConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeView.class);
    // The run-related views are click sources too, each kept for listener removal.
    view = Utils.findRequiredView(source, R.id.marathonView, "field 'marathonView' and method 'onViewClicked'");
    target.marathonView = Utils.castView(view, R.id.marathonView, "field 'marathonView'", RelativeLayout.class);
    viewMarathonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImgMine = Utils.findRequiredViewAsType(source, R.id.head_img_mine, "field 'headImgMine'", CircleImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rankView, "field 'rankView' and method 'onViewClicked'");
    target.rankView = Utils.castView(view, R.id.rankView, "field 'rankView'", LinearLayout.class);
    viewRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field rv_dialog_lists is bound to the id rv_lists; the field name and the id differ.
    target.rv_dialog_lists = Utils.findRequiredViewAsType(source, R.id.rv_lists, "field 'rv_dialog_lists'", MyRecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avg_speed, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_time, "field 'tvAvgTime'", TextView.class);
    target.ivGuiji = Utils.findRequiredViewAsType(source, R.id.iv_guiji, "field 'ivGuiji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.runRecordView, "field 'runRecordView' and method 'onViewClicked'");
    target.runRecordView = Utils.castView(view, R.id.runRecordView, "field 'runRecordView'", RelativeLayout.class);
    viewRunRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.ivDoubleHeart = Utils.findRequiredViewAsType(source, R.id.iv_double_heart, "field 'ivDoubleHeart'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // ll_user and tv_say_some get a click listener but no field on the target; their views live
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_some, "method 'onViewClicked'");
    viewTvSaySome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field and listener set by the constructor so the activity no longer holds the
   * views. Call it once.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 view fields on the target are reset to null, matching each field the constructor set.
    target.backIcon = null;
    target.iconPoint = null;
    target.title = null;
    target.bannerView = null;
    target.status = null;
    target.desc = null;
    target.headImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvConcern = null;
    target.tvContent = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvLike = null;
    target.likeView = null;
    target.marathonView = null;
    target.headImgMine = null;
    target.tvComment = null;
    target.rlComment = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.rankView = null;
    target.rv_dialog_lists = null;
    target.image = null;
    target.tvDistance = null;
    target.tvAvgSpeed = null;
    target.tvAvgTime = null;
    target.ivGuiji = null;
    target.runRecordView = null;
    target.tvRankTitle = null;
    target.ivDoubleHeart = null;
    target.ivComment = null;

    // The listeners capture the target, so removing them drops the views' reference to the
    // activity; each reference is then nulled.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewIconPoint.setOnClickListener(null);
    viewIconPoint = null;
    viewTvConcern.setOnClickListener(null);
    viewTvConcern = null;
    viewMarathonView.setOnClickListener(null);
    viewMarathonView = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRankView.setOnClickListener(null);
    viewRankView = null;
    viewRunRecordView.setOnClickListener(null);
    viewRunRecordView = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewTvSaySome.setOnClickListener(null);
    viewTvSaySome = null;
  }
}
