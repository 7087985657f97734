/*
 * Connects a HotNearFrendsAdapter.ViewHolder to its row layout. The constructor looks up four
 * views by id in the source view and stores them in the holder's fields, failing if a view is
 * missing or has the wrong type. unbind clears those fields and its own reference so the row views
 * are no longer held. A binding can be unbound only once; a second call throws
 * IllegalStateException.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class HotNearFrendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotNearFrendsAdapter.ViewHolder target;

  @UiThread
  public HotNearFrendsAdapter$ViewHolder_ViewBinding(HotNearFrendsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNearFrendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvWord = null;
    target.tvState = null;
  }
}
