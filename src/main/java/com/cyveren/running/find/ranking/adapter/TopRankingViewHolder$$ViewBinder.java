/*
 * Connects the ranking header row's views to a TopRankingViewHolder. bind looks up each of eight
 * views in the source by resource id, casts it to the field's type and stores it on the target.
 * unbind clears the same eight fields. bind must run before the holder touches any of these
 * fields. The string passed with each lookup names the field for the finder's error message.
 */
package com.cyveren.running.find.ranking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class TopRankingViewHolder$$ViewBinder<T extends com.cyveren.running.find.ranking.adapter.TopRankingViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so after bind
        // returns every field is non-null.
        view = finder.findRequiredView(source, R.id.rank_top_avart, "field 'mTopUserAvarta'");
        // castView checks the found view against the declared field type, here CircleImageView,
        // and reports the named field if the types do not match.
        target.mTopUserAvarta = finder.<CircleImageView>castView(view, R.id.rank_top_avart, "field 'mTopUserAvarta'");
        view = finder.findRequiredView(source, R.id.top_user_name, "field 'mTopUserView'");
        target.mTopUserView = finder.<TextView>castView(view, R.id.top_user_name, "field 'mTopUserView'");
        view = finder.findRequiredView(source, R.id.rank_top_bg, "field 'mTopUserBgView'");
        target.mTopUserBgView = finder.<ImageView>castView(view, R.id.rank_top_bg, "field 'mTopUserBgView'");
        view = finder.findRequiredView(source, R.id.kms_view, "field 'mSelfKmView'");
        target.mSelfKmView = finder.<TextView>castView(view, R.id.kms_view, "field 'mSelfKmView'");
        view = finder.findRequiredView(source, R.id.praise_view, "field 'mPraiseImgView'");
        target.mPraiseImgView = finder.<ImageView>castView(view, R.id.praise_view, "field 'mPraiseImgView'");
        view = finder.findRequiredView(source, R.id.praise_number, "field 'mPraiseNumberView'");
        target.mPraiseNumberView = finder.<TextView>castView(view, R.id.praise_number, "field 'mPraiseNumberView'");
        view = finder.findRequiredView(source, R.id.self_rank_number, "field 'mSelfRankView'");
        target.mSelfRankView = finder.<TextView>castView(view, R.id.self_rank_number, "field 'mSelfRankView'");
        view = finder.findRequiredView(source, R.id.self_avarta, "field 'mSelfImgView'");
        target.mSelfImgView = finder.<CircleImageView>castView(view, R.id.self_avarta, "field 'mSelfImgView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be reclaimed; any later use of these fields meets
        // null.
        target.mTopUserAvarta = null;
        target.mTopUserView = null;
        target.mTopUserBgView = null;
        target.mSelfKmView = null;
        target.mPraiseImgView = null;
        target.mPraiseNumberView = null;
        target.mSelfRankView = null;
        target.mSelfImgView = null;
    }
}
