/*
 * Connects OnliveDynamicListFragment to its inflated layout: bind looks up the top space, the list
 * and the refresh layout by id, fails if any is missing, and casts each one into the matching
 * field; unbind clears the same three fields.
 */
package com.cyveren.running.find.runonlive.dynamic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OnliveDynamicListFragment$$ViewBinder<T extends OnliveDynamicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
    target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView, so any later callback must check these
    // fields for null.
    target.mTopSpace = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
