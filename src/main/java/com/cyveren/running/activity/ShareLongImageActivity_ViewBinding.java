/*
 * Connects ShareLongImageActivity's views to its fields and its click handler, and undoes that
 * connection. The constructor finds each view by id in the source view, which by default is the
 * window's decor view. It casts the view to the field's type and stores it on the target. For the
 * seven clickable views it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked. unbind clears
 * the target's fields, removes those listeners and drops every stored reference. It can succeed
 * only once, because a second call finds target null and throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cyveren.running.R;

public class ShareLongImageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ShareLongImageActivity target;

  /**
   * These seven fields keep the clickable views so that unbind can remove their listeners after
   * the target's own view fields have been set to null.
   */
  private View view2131296319;

  private View view2131297042;

  private View view2131297078;

  private View view2131297044;

  private View view2131297067;

  private View view2131296991;

  private View view2131296993;

  /**
   * Uses the decor view as the root so that the lookups search the whole window content.
   */
  @UiThread
  public ShareLongImageActivity_ViewBinding(ShareLongImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if the id is not found or the view is of another
   * type; the description string names the field and method for that error message.
   */
  @UiThread
  public ShareLongImageActivity_ViewBinding(final ShareLongImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // so one tap on a share button triggers one save and share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // because unbind only needs to null the target's field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.scale_image_view, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
    target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onViewClicked'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamics, "field 'llDynamics' and method 'onViewClicked'");
    target.llDynamics = Utils.castView(view, R.id.ll_dynamics, "field 'llDynamics'", LinearLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llBot is bound as a plain field with no listener, so it does not appear in the cleanup of
    // stored views.
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
  }

  /**
   * Overrides must call this method so that the target's fields and the listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareLongImageActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips on any later
    // call.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.scaleImageView = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llDownload = null;
    target.llDynamics = null;
    target.llBot = null;

    // Listeners are removed through the stored view fields, because the target's fields were
    // already set to null above.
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
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
