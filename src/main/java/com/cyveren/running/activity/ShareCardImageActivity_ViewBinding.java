/*
 * Connects each annotated field of ShareCardImageActivity to the view with its id under a source
 * view, and routes the nine clickable views to onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the source, so the layout must be set first. Each clickable
 * view is also stored in a field so unbind can remove its listener later. unbind clears all bound
 * fields on the activity and may run only once per binding.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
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

public class ShareCardImageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private ShareCardImageActivity target;

  /**
   * Each of these nine fields holds one clickable view for the single purpose of detaching its
   * listener in unbind.
   */
  private View view2131296319;

  private View view2131297042;

  private View view2131297078;

  private View view2131297044;

  private View view2131297067;

  private View view2131296991;

  private View view2131296413;

  private View view2131296529;

  private View view2131296993;

  @UiThread
  public ShareCardImageActivity_ViewBinding(ShareCardImageActivity target) {
    // Delegates with the decor view, so lookups cover the whole window, including views outside
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCardImageActivity_ViewBinding(final ShareCardImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does lookup and cast together
    // and keeps no extra reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
    target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onViewClicked'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field type is RatioImageView, so this id must name that widget in the layout or the cast
    // throws.
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", RatioImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    // The card itself is clickable; its handler reshuffles the built-in background.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the gallery picker through onViewClicked, which adds its own fast double click guard
    // on top of this debounce.
    view = Utils.findRequiredView(source, R.id.custom_bg, "field 'customBg' and method 'onViewClicked'");
    target.customBg = Utils.castView(view, R.id.custom_bg, "field 'customBg'", Button.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    target.mainImageGray = Utils.findRequiredViewAsType(source, R.id.main_image_gray, "field 'mainImageGray'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Bound even when initView later hides this view; a gone view keeps its listener but cannot be
    // tapped.
    view = Utils.findRequiredView(source, R.id.ll_dynamics, "field 'llDynamics' and method 'onViewClicked'");
    target.llDynamics = Utils.castView(view, R.id.ll_dynamics, "field 'llDynamics'", LinearLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field, while initView's guide code also looks this id up again through the decor
    // view.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCardImageActivity target = this.target;
    // A second call throws instead of silently passing, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree after unbinding.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llDownload = null;
    target.mainImage = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.llClick = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.tvKcal = null;
    target.cardView = null;
    target.customBg = null;
    target.llBot = null;
    target.mainImageGray = null;
    target.rlTop = null;
    target.llData = null;
    target.rlMain = null;
    target.llDynamics = null;
    target.rlRoot = null;

    // Each stored clickable view loses its listener, so a late click cannot reach an unbound
    // activity, and the reference is then released.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
