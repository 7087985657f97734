/*
 * Wires LikeView's btnLike and ivCircle fields to the views with ids btn_like and iv_circle, and
 * clears them again on unbind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class LikeView_ViewBinding implements Unbinder {
  private LikeView target;

  @UiThread
  public LikeView_ViewBinding(LikeView target) {
    // Uses the LikeView itself as the search root, because its layout is inflated directly into
    // it.
    this(target, target);
  }

  @UiThread
  public LikeView_ViewBinding(LikeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the field name
    // is given for that error.
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", ImageButton.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeView target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLike = null;
    target.ivCircle = null;
  }
}
