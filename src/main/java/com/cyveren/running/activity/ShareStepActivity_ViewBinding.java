/*
 * Each field gets its view looked up by id and cast to the field's type, and six views also get
 * their own DebouncingOnClickListener. Those six are kept in this object because unbind nulls the
 * activity's fields first and still needs them to remove the listeners. The lookups run in the
 * order written, and the first missing or wrongly typed view throws, which leaves every later
 * field unset.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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
import com.cyveren.running.widget.RatioImageView;

/**
 * Binds ShareStepActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class ShareStepActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ShareStepActivity target;

  /**
   * Only the views that have click handlers are kept here; the display-only ones live solely in
   * the activity's fields.
   */
  private View viewBackIcon;
  private View viewLlPengyouquan;
  private View viewLlWechat;
  private View viewLlQq;
  private View viewLlSina;
  private View viewLlDownload;

  @UiThread
  public ShareStepActivity_ViewBinding(ShareStepActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStepActivity_ViewBinding(final ShareStepActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing, findRequiredView throws IllegalStateException with this text, which
    // names the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // Every clickable view gets a new listener instance, but all of them call the same
    // onViewClicked, which has to branch on the clicked view's id. The debounce drops a repeat
    // click that arrives before the listener has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views, rightIcon included, only receive a cast reference; taps on them reach no
    // handler through this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", RatioImageView.class);
    target.mainImageGray = Utils.findRequiredViewAsType(source, R.id.main_image_gray, "field 'mainImageGray'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The five share-target rows repeat the same find, cast, store and listen steps as backIcon.
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
    target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    viewLlPengyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onViewClicked'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    viewLlSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBot is looked up last, so it is set only when every lookup before it has succeeded.
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStepActivity target = this.target;
    // A second unbind throws here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 23 activity fields so the activity no longer points at its views.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlTop = null;
    target.mainImage = null;
    target.mainImageGray = null;
    target.tvDate = null;
    target.tvDistance = null;
    target.tvKcal = null;
    target.tvStep = null;
    target.llData = null;
    target.rlMain = null;
    target.cardView = null;
    target.rlRoot = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llDownload = null;
    target.llBot = null;

    // Each listener captures the activity, so it is removed from its saved view; otherwise the
    // view would keep the activity reachable after unbind.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewLlPengyouquan.setOnClickListener(null);
    viewLlPengyouquan = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlSina.setOnClickListener(null);
    viewLlSina = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
  }
}
