/*
 * Fills OnliveRankFragment's refresh layout and list fields from the inflated view by resource id,
 * and nulls them again in unbind. findRequiredView fails with the quoted field name when an id is
 * missing, and castView converts the view to the field type. The fragment calls bind in
 * onViewCreated and unbind in onDestroyView.
 */
package com.cyveren.running.find.runonlive.rank.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class OnliveRankFragment$$ViewBinder<T extends com.cyveren.running.find.runonlive.rank.fragments.OnliveRankFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'"), R.id.list_recycleview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
