/*
 * Finds the RecyclerView and the refresh layout of a ForwardListFragment by id inside the source
 * and assigns them to its fields; unbind sets both fields back to null.
 */
package com.cyveren.running.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class ForwardListFragment$$ViewBinder<T extends ForwardListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing, and the quoted name only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
