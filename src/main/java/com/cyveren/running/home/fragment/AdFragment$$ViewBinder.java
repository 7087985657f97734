/*
 * ButterKnife binder for AdFragment: bind finds the ad list and close button in the source view,
 * assigns the list to the fragment's field and routes taps on the close button to closeDialog
 * through a debouncing listener. unbind clears only the list field, so the layout passed to
 * AdFragment must contain both ids.
 */
package com.cyveren.running.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AdFragment$$ViewBinder<T extends AdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_list, "field 'adList'");
    target.adList = finder.castView(view, R.id.ad_list, "field 'adList'");
    view = finder.findRequiredView(source, R.id.ad_close, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override public void unbind(T target) {
    target.adList = null;
  }
}
