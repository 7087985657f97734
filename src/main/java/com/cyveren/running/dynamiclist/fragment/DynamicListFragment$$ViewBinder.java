/*
 * Binds the fragment's recyclerView and refreshLayout fields to views from the source, looked up
 * by resource id and cast to their types; findRequiredView fails if an id is missing. unbind
 * clears both fields.
 */
package com.cyveren.running.dynamiclist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class DynamicListFragment$$ViewBinder<T extends DynamicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_recycleview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.list_recycleview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView. The fragment's refreshLayout null checks
   * rely on these fields being null afterwards.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
