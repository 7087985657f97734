/*
 * Connects an OtherHomePageActivity to its inflated layout. bind looks up each required view by
 * id, casts it to the field's type, stores it on the target, and wires the back button to
 * closeActivity. unbind clears the same view fields. bind must run after the content view is set,
 * because findRequiredView fails when an id is absent from the layout.
 */
package com.cyveren.running.otherhomepage.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class OtherHomePageActivity$$ViewBinder<T extends OtherHomePageActivity> implements ButterKnife.ViewBinder<T> {


    public OtherHomePageActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. Each quoted description names the field or
        // method, so an error for a missing view says which binding failed.
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        // The id named mTitleView holds the title bar container and is stored in mTitleBarLayout,
        // while the id title holds the title text view.
        view = finder.findRequiredView(source, R.id.mTitleView, "field 'mTitleBarLayout'");
        target.mTitleBarLayout = finder.castView(view, R.id.mTitleView, "field 'mTitleBarLayout'");
        view = finder.findRequiredView(source, R.id.concern_btn, "field 'mConcernBtn'");
        target.mConcernBtn = finder.castView(view, R.id.concern_btn, "field 'mConcernBtn'");
        view = finder.findRequiredView(source, R.id.to_communicate_btn, "field 'mToCommunicateBtn'");
        target.mToCommunicateBtn = finder.castView(view, R.id.to_communicate_btn, "field 'mToCommunicateBtn'");
        view = finder.findRequiredView(source, R.id.menu_img, "field 'mMenuImg'");
        target.mMenuImg = finder.castView(view, R.id.menu_img, "field 'mMenuImg'");
        // The field is assigned without castView because its declared type is plain View.
        view = finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerTopPaddingView'");
        target.mInnerTopPaddingView = view;
        view = finder.findRequiredView(source, R.id.back_btn, "method 'closeActivity'");
        // The debouncing listener ignores repeat clicks that land before it re-enables itself on
        // the next main-thread pass, so a quick double tap calls closeActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.closeActivity();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.mTitleView = null;
        target.mTitleBarLayout = null;
        target.mConcernBtn = null;
        target.mToCommunicateBtn = null;
        target.mMenuImg = null;
        target.mInnerTopPaddingView = null;
    }
}
