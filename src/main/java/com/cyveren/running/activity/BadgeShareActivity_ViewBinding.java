/*
 * Connects BadgeShareActivity's annotated fields to the views in its layout and routes clicks on
 * eight of them to onViewClicked. The one-argument constructor searches the window's decor view.
 * The two-argument constructor finds each view by id, checks its type and assigns it to the
 * target. For clickable views it also keeps the view in a field of its own so that unbind can
 * detach the listener. unbind clears all of this, and a second call throws IllegalStateException.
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

public class BadgeShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BadgeShareActivity target;

  /**
   * Each of these view fields holds one clickable view, kept only so unbind can remove its
   * listener after the target's own field has been nulled.
   */
  private View view2131296319;

  private View view2131297350;

  private View view2131297042;

  private View view2131297078;

  private View view2131297044;

  private View view2131297067;

  private View view2131296991;

  private View view2131297062;

  @UiThread
  public BadgeShareActivity_ViewBinding(BadgeShareActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeShareActivity_ViewBinding(final BadgeShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageButton before it is stored in the
    // activity.
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // the activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and type-checked in one call and are not kept in this
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    // shareLayout is the view that createShareImage renders into the shared image, so it must
    // exist in the layout.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTimeGet = Utils.findRequiredViewAsType(source, R.id.tv_time_get, "field 'tvTimeGet'", TextView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeShareActivity target = this.target;
    // Guards against a second unbind, because the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llDownload = null;
    target.llShare = null;
    target.ivErweima = null;
    target.rlShare = null;
    target.shareLayout = null;
    target.ivBadge = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvId = null;
    target.tvTimeGet = null;
    target.tvBadge = null;

    // Removing each listener drops the anonymous listener and, through it, the listener's
    // reference to the activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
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
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
