/*
 * Fills the thirteen view fields of a TopRankingViewHolder from an inflated row and clears them
 * again. bind looks up each resource id in the source view, converts the result to the field's
 * declared type and stores it on the holder. unbind sets the same fields back to null, so the
 * holder stops referencing the row's views. The holder's constructor reaches this class through
 * ButterKnife.bind, so the fields are set before the holder first draws a row.
 */
package com.cyveren.running.find.runonlive.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.rank.widget.RingView;

public class TopRankingViewHolder$$ViewBinder<T extends com.cyveren.running.find.runonlive.rank.adapter.TopRankingViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line uses the same two steps: findRequiredView fails with the quoted field description
     * when the id is not in the layout, and castView converts the found View to the field's type.
     * For example, R.id.rank_ring_view must exist and be a RingView, or binding stops with an
     * error naming 'mRankRingView'. A layout change that drops or renames one of these ids
     * therefore breaks holder creation, not a later draw.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTopUserAvarta = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_top_avart, "field 'mTopUserAvarta'"), R.id.rank_top_avart, "field 'mTopUserAvarta'");
        target.mTopUserView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_user_name, "field 'mTopUserView'"), R.id.top_user_name, "field 'mTopUserView'");
        target.mTopUserBgView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_top_bg, "field 'mTopUserBgView'"), R.id.rank_top_bg, "field 'mTopUserBgView'");
        target.mSelfKmView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kms_view, "field 'mSelfKmView'"), R.id.kms_view, "field 'mSelfKmView'");
        target.mPraiseImgView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.praise_view, "field 'mPraiseImgView'"), R.id.praise_view, "field 'mPraiseImgView'");
        target.mPraiseNumberView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.praise_number, "field 'mPraiseNumberView'"), R.id.praise_number, "field 'mPraiseNumberView'");
        target.mSelfRankView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.self_rank_number, "field 'mSelfRankView'"), R.id.self_rank_number, "field 'mSelfRankView'");
        target.mSelfImgView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.self_avarta, "field 'mSelfImgView'"), R.id.self_avarta, "field 'mSelfImgView'");
        target.mSelfRankInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.self_rank_info, "field 'mSelfRankInfo'"), R.id.self_rank_info, "field 'mSelfRankInfo'");
        target.mFinishImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.finish_img, "field 'mFinishImg'"), R.id.finish_img, "field 'mFinishImg'");
        target.mRankRingView = (RingView) finder.castView((View) finder.findRequiredView(source, R.id.rank_ring_view, "field 'mRankRingView'"), R.id.rank_ring_view, "field 'mRankRingView'");
        target.mEntryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entry_name_label, "field 'mEntryName'"), R.id.entry_name_label, "field 'mEntryName'");
        target.mAgeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAgeView'"), R.id.age, "field 'mAgeView'");
    }

    /**
     * Clears exactly the fields that bind set. After this, any call to bindData on the holder
     * would hit null views, so it must only run once the row is no longer shown.
     */
    @Override
    public void unbind(T target) {
        target.mTopUserAvarta = null;
        target.mTopUserView = null;
        target.mTopUserBgView = null;
        target.mSelfKmView = null;
        target.mPraiseImgView = null;
        target.mPraiseNumberView = null;
        target.mSelfRankView = null;
        target.mSelfImgView = null;
        target.mSelfRankInfo = null;
        target.mFinishImg = null;
        target.mRankRingView = null;
        target.mEntryName = null;
        target.mAgeView = null;
    }
}
