/*
 * Binds the nine view fields of an OtherRankingViewHolder to views found by resource id in its row
 * layout, and clears them on unbind. Each bind step finds a view, throws if it is missing, casts
 * it to the field type and stores it. unbind nulls the same fields.
 */
package com.cyveren.running.find.ranking.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OtherRankingViewHolder$$ViewBinder<T extends com.cyveren.running.find.ranking.adapter.OtherRankingViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.self_rank_number, "field 'mRankNumnberView'");
        // The holder declares the avatar field as CircleImageView, so castView fails while binding
        // if self_avarta in this layout is any other type.
        target.mRankNumnberView = finder.castView(view, R.id.self_rank_number, "field 'mRankNumnberView'");
        view = finder.findRequiredView(source, R.id.self_avarta, "field 'mAvartaView'");
        target.mAvartaView = finder.castView(view, R.id.self_avarta, "field 'mAvartaView'");
        view = finder.findRequiredView(source, R.id.name_me, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.name_me, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.kms_view, "field 'mKmView'");
        target.mKmView = finder.castView(view, R.id.kms_view, "field 'mKmView'");
        view = finder.findRequiredView(source, R.id.praise_number, "field 'mPraiseNumView'");
        target.mPraiseNumView = finder.castView(view, R.id.praise_number, "field 'mPraiseNumView'");
        view = finder.findRequiredView(source, R.id.praise_view, "field 'mPraiseView'");
        target.mPraiseView = finder.castView(view, R.id.praise_view, "field 'mPraiseView'");
        view = finder.findRequiredView(source, R.id.age, "field 'mAgeView'");
        target.mAgeView = finder.castView(view, R.id.age, "field 'mAgeView'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = finder.castView(view, R.id.level_number, "field 'mLevelView'");
        // The row container comes from the relativeLayout id here, where the group row uses
        // group_layout. The holder's onClick switches on this id.
        view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.relativeLayout, "field 'mLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRankNumnberView = null;
        target.mAvartaView = null;
        target.mNameView = null;
        target.mKmView = null;
        target.mPraiseNumView = null;
        target.mPraiseView = null;
        target.mAgeView = null;
        target.mLevelView = null;
        target.mLayout = null;
    }
}
