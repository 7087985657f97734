/*
 * Binds EditSignActivity's views by id from a root view and routes clicks on the back icon and the
 * right-side text to onViewClicked through debouncing listeners. unbind nulls each bound field,
 * detaches both click listeners and throws if called again.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view19;

  private View view22;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    // Binds against the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right needs a click listener, so it is found with findRequiredView and cast separately
    // instead of through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.etSign = null;
    target.tvWords = null;

    // Removing the listeners drops the views' references to the activity.
    view19.setOnClickListener(null);
    view19 = null;
    view22.setOnClickListener(null);
    view22 = null;
  }
}
