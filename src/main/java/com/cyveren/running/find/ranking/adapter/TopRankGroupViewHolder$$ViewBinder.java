/*
 * Binds the three view fields of a TopRankGroupViewHolder (avatar, name and background) by
 * resource id, failing if any view is missing or of the wrong type, and nulls them on unbind.
 */
package com.cyveren.running.find.ranking.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class TopRankGroupViewHolder$$ViewBinder<T extends com.cyveren.running.find.ranking.adapter.TopRankGroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string appears only in the exception message when the lookup or cast
        // fails.
        view = finder.findRequiredView(source, R.id.rank_top_avart, "field 'mTopUserAvarta'");
        target.mTopUserAvarta = finder.castView(view, R.id.rank_top_avart, "field 'mTopUserAvarta'");
        view = finder.findRequiredView(source, R.id.top_user_name, "field 'mTopUserView'");
        target.mTopUserView = finder.castView(view, R.id.top_user_name, "field 'mTopUserView'");
        view = finder.findRequiredView(source, R.id.rank_top_bg, "field 'mTopUserBgView'");
        target.mTopUserBgView = finder.castView(view, R.id.rank_top_bg, "field 'mTopUserBgView'");
    }

    @Override
    public void unbind(T target) {
        target.mTopUserAvarta = null;
        target.mTopUserView = null;
        target.mTopUserBgView = null;
    }
}
