/*
 * Binds ContactsListFragment's recycler view and refresh layout to the views with ids
 * list_recycleview and refresh_layout found in the source. Both views are required. unbind nulls
 * the two fields so that the fragment no longer holds them.
 */
package com.cyveren.running.find.contactslist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class ContactsListFragment$$ViewBinder<T extends ContactsListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the finder's error text when a view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleView = null;
        target.mRefreshLayout = null;
    }
}
