/*
 * Binds the three annotated views of a RunRankFragment from its inflated layout and clears them
 * again. bind looks up each id as a required view and casts it to the field's type, so a missing
 * or wrongly typed view fails during binding with the field name in the message. unbind nulls the
 * same fields so the fragment no longer holds the destroyed view tree.
 */
package com.cyveren.running.find.ranking.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class RunRankFragment$$ViewBinder<T extends RunRankFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = ((BGARefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"),
                R.id.refresh_layout, "field 'mRefreshLayout'"));
        target.mRecycleView = ((RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'"),
                R.id.list_recycleview, "field 'mRecycleView'"));
        target.mNoDataTextView = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.no_data_tv, "field 'mNoDataTextView'"),
                R.id.no_data_tv, "field 'mNoDataTextView'"));
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields is why the fragment's late callbacks check mRefreshLayout for
        // null.
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.mNoDataTextView = null;
    }
}
