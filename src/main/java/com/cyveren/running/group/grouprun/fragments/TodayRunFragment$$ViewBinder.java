/*
 * ButterKnife binder that fills TodayRunFragment's mRefreshLayout and mRecyclerView from the
 * inflated view, and sets both to null again on unbind.
 */
package com.cyveren.running.group.grouprun.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class TodayRunFragment$$ViewBinder<T extends TodayRunFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if refresh_layout is missing, and castView throws if the view is
        // not a BGARefreshLayout; the quoted field name only appears in those errors.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // These nulls are what TodayRunFragment's null checks on mRefreshLayout guard against
        // after onDestroyView.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
