/*
 * Connects HeadImageView's annotated fields to the views of its inflated layout and clears them
 * again on unbind. ButterKnife.bind in HeadImageView.init creates it with the view itself as both
 * target and source.
 */
package com.cyveren.running.widget;

import com.cyveren.running.common.view.CircleImageView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class HeadImageView_ViewBinding implements Unbinder {
  private HeadImageView target;

  @UiThread
  public HeadImageView_ViewBinding(HeadImageView target) {
    this(target, target);
  }

  @UiThread
  public HeadImageView_ViewBinding(HeadImageView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all five ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.circl1 = Utils.findRequiredViewAsType(source, R.id.circl1, "field 'circl1'", Circle.class);
    target.flReady = Utils.findRequiredViewAsType(source, R.id.fl_ready, "field 'flReady'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HeadImageView target = this.target;
    // unbind may run only once; a second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.root = null;
    target.circl1 = null;
    target.flReady = null;
  }
}
