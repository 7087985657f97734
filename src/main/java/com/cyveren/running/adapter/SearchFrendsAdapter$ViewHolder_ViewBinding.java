/*
 * Wires the four views of a search-result row holder. The constructor looks up each required view
 * by id under the row's root view and assigns it to the matching holder field, and unbind later
 * sets those fields back to null.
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

public class SearchFrendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFrendsAdapter.ViewHolder target;

  @UiThread
  public SearchFrendsAdapter$ViewHolder_ViewBinding(SearchFrendsAdapter.ViewHolder target,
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
    SearchFrendsAdapter.ViewHolder target = this.target;
    // Unbinding works only once: the reference is cleared on the first call, so a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvWord = null;
    target.tvState = null;
  }
}
