/*
 * Copies views from a GroupRankItemViewHolder's row layout into its ten view fields, and clears
 * them again on unbind. bind finds each view by its resource id, casts it to the field's declared
 * type and assigns it. unbind nulls the same fields, so the holder keeps no view references
 * afterwards. The holder's constructor starts bind through ButterKnife.bind.
 */
package com.cyveren.running.find.ranking.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupRankItemViewHolder$$ViewBinder<T extends com.cyveren.running.find.ranking.adapter.GroupRankItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every pair follows one pattern. findRequiredView throws if the id is absent from source,
        // putting the quoted field name in the message. castView then assigns the view as the
        // field's type. A layout change that drops or retypes one of these ids therefore fails
        // while binding, not later when the field is used.
        view = finder.findRequiredView(source, R.id.self_rank_number, "field 'mRankNumnberView'");
        target.mRankNumnberView = finder.castView(view, R.id.self_rank_number, "field 'mRankNumnberView'");
        view = finder.findRequiredView(source, R.id.self_avarta, "field 'mAvartaView'");
        target.mAvartaView = finder.castView(view, R.id.self_avarta, "field 'mAvartaView'");
        view = finder.findRequiredView(source, R.id.name_view, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.name_view, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.kms_view, "field 'mKmView'");
        target.mKmView = finder.castView(view, R.id.kms_view, "field 'mKmView'");
        view = finder.findRequiredView(source, R.id.praise_number, "field 'mPraiseNumView'");
        target.mPraiseNumView = finder.castView(view, R.id.praise_number, "field 'mPraiseNumView'");
        view = finder.findRequiredView(source, R.id.praise_view, "field 'mPraiseView'");
        target.mPraiseView = finder.castView(view, R.id.praise_view, "field 'mPraiseView'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = finder.castView(view, R.id.level_number, "field 'mLevelView'");
        view = finder.findRequiredView(source, R.id.group_sum, "field 'mGroupView'");
        target.mGroupView = finder.castView(view, R.id.group_sum, "field 'mGroupView'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddressView'");
        target.mAddressView = finder.castView(view, R.id.address, "field 'mAddressView'");
        view = finder.findRequiredView(source, R.id.group_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.group_layout, "field 'mLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRankNumnberView = null;
        target.mAvartaView = null;
        target.mNameView = null;
        target.mKmView = null;
        target.mPraiseNumView = null;
        target.mPraiseView = null;
        target.mLevelView = null;
        target.mGroupView = null;
        target.mAddressView = null;
        target.mLayout = null;
    }
}
