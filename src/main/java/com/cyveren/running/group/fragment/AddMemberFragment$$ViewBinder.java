/*
 * Looks up the RecyclerView, the refresh layout and the grid view of an AddMemberFragment by their
 * ids inside the given source and stores each one in the matching field; unbind sets the same
 * three fields back to null.
 */
package com.cyveren.running.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class AddMemberFragment$$ViewBinder<T extends AddMemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field name only
   * labels that failure; castView then converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.group_member_gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.group_member_gridView, "field 'gridView'");
  }

  /**
   * Once these are null, the released views can be collected, and any later access in the fragment
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.gridView = null;
  }
}
