/*
 * Binds MutiSelectContactsListFragment's list, refresh layout and selection grid to the views with
 * ids list_recycleview, refresh_layout and group_member_gridView in the source. All three views
 * are required, and unbind nulls the same three fields.
 */
package com.cyveren.running.find.contactslist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class MutiSelectContactsListFragment$$ViewBinder<T extends MutiSelectContactsListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        // This id must exist in fragment_contacts_list, the layout the fragment inflates, or
        // findRequiredView fails during binding.
        view = finder.findRequiredView(source, R.id.group_member_gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.group_member_gridView, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.gridView = null;
    }
}
