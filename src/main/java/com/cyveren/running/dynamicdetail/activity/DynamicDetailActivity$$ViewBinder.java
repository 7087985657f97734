/*
 * Copies the detail screen's views into the target's fields. bind looks up each required view by
 * resource id in source, casts it to the field's type and assigns it. unbind clears the same six
 * fields. The finder raises an error that names the field when a view is missing or has the wrong
 * type, so the layout must contain all six ids.
 */
package com.cyveren.running.dynamicdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class DynamicDetailActivity$$ViewBinder<T extends com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = (RecyclerView) finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = (View) finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'");
        target.mCommentsTv = (TextView) finder.castView(view, R.id.comments_tv, "field 'mCommentsTv'");
        view = (View) finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'");
        target.mPraiseTv = (TextView) finder.castView(view, R.id.praise_tv, "field 'mPraiseTv'");
        view = (View) finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'");
        target.mForwardTv = (TextView) finder.castView(view, R.id.forward_tv, "field 'mForwardTv'");
        // mBottomCoverView is declared as a plain View, so the found view is assigned with no
        // castView step.
        view = (View) finder.findRequiredView(source, R.id.btm_cover_view, "field 'mBottomCoverView'");
        target.mBottomCoverView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the target's references to the views, so any later use of
        // these fields on the target sees null.
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.mCommentsTv = null;
        target.mPraiseTv = null;
        target.mForwardTv = null;
        target.mBottomCoverView = null;
    }
}
