/*
 * Binds four child views of a MarathonItemView (an image, a status text, a title and a
 * description) to its fields by looking them up under a source view, and clears those fields again
 * on unbind.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class MarathonItemView_ViewBinding implements Unbinder {
  private MarathonItemView target;

  @UiThread
  public MarathonItemView_ViewBinding(MarathonItemView target) {
    // With no separate source, the item view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public MarathonItemView_ViewBinding(MarathonItemView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in the message if the id is absent under the
    // source or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.status, "field 'tv_status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonItemView target = this.target;
    // The target is nulled just below, so a second unbind always throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_status = null;
    target.title = null;
    target.desc = null;
  }
}
