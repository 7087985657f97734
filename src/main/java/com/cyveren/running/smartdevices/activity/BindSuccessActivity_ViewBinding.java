/*
 * Wires BindSuccessActivity's views into its fields and sends taps on the back button and the root
 * layout to its onViewClicked. The constructor finds each required view in source and stores it on
 * the target, and keeps the two clickable views in fields of its own. unbind nulls the target's
 * fields, removes those two listeners, and can run only once.
 */
package com.cyveren.running.smartdevices.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

/**
 * Binds BindSuccessActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class BindSuccessActivity_ViewBinding implements Unbinder {
  private BindSuccessActivity target;

  private View viewBackIcon;
  private View viewRlRoot;

  @UiThread
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    // Looks the views up in the activity's whole window, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes findRequiredView fail at once, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    // Kept apart from target.backIcon so that unbind can still reach the view and clear its
    // listener after the field is nulled.
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onViewClicked'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    viewRlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws instead of clearing twice.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRlRoot.setOnClickListener(null);
    viewRlRoot = null;
  }
}
