/*
 * Looks up the three views by id in the source and casts each into the matching field of the
 * target. Unbind clears the same fields, so the fragment keeps no view references afterwards.
 */
package com.cyveren.running.find.fuckvideolive.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AllLivesDialogFragment$$ViewBinder<T extends AllLivesDialogFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the inflated layout, so all three ids must
     * exist in fragment_all_lives.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = (View) finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
        target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
    }

    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.mNoDataImg = null;
    }
}
