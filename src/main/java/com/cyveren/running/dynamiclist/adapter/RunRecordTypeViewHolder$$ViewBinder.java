/*
 * Copies each view that RunRecordTypeViewHolder needs out of an inflated row into the holder's
 * package-visible fields, and clears those fields again. bind looks up every view by resource id
 * in the source view, casts it to the field's declared type and assigns it, so the holder can use
 * the fields only after bind has run. ButterKnife.bind(this, view) in the holder's constructor is
 * what reaches this class. unbind sets the same fields back to null.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

/**
 * The type parameter accepts RunRecordTypeViewHolder or any subclass of it, so one binder fills
 * the inherited fields of either.
 */
public class RunRecordTypeViewHolder$$ViewBinder<T extends RunRecordTypeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view handed to ButterKnife.bind, and the finder searches inside it; every
     * field is assigned in a single pass, with nothing depending on an earlier field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at once when the id is absent from the layout, and castView fails
        // when the view is of another class. The quoted text names the field so either error
        // points at it, and the id is passed again so the cast error can name it too.
        target.mRootLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'"));
        // headImage has to be a CircleImageView in the layout, because the holder calls setVip on
        // it; a plain ImageView under that id would fail this cast.
        target.headImageView = ((CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.headImage, "field 'headImageView'"), R.id.headImage, "field 'headImageView'"));
        target.mNickNameView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickNameView'"), R.id.nickName, "field 'mNickNameView'"));
        target.mAgeView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAgeView'"), R.id.age, "field 'mAgeView'"));
        target.mRankView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.rank, "field 'mRankView'"), R.id.rank, "field 'mRankView'"));
        target.mLocationView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mLocationView'"), R.id.tv_location, "field 'mLocationView'"));
        // more and retry are bound as ImageView, so any ImageView subclass in the layout passes
        // the cast.
        target.mMoreMenuView = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'mMoreMenuView'"), R.id.more, "field 'mMoreMenuView'"));
        target.mTimeView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'"));
        // Field names do not always follow the ids (imgs_layout goes to mImageslayout,
        // comments_layout to mCommnentsLayout); the description strings use the field names as
        // spelled.
        target.mImageslayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.imgs_layout, "field 'mImageslayout'"), R.id.imgs_layout, "field 'mImageslayout'"));
        target.mCommnentsLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comments_layout, "field 'mCommnentsLayout'"), R.id.comments_layout, "field 'mCommnentsLayout'"));
        target.mCommentsTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'"), R.id.comments_tv, "field 'mCommentsTv'"));
        target.mPraiseLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.praise_layout, "field 'mPraiseLayout'"), R.id.praise_layout, "field 'mPraiseLayout'"));
        target.mPraiseTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'"), R.id.praise_tv, "field 'mPraiseTv'"));
        target.mForwardLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.forward_layout, "field 'mForwardLayout'"), R.id.forward_layout, "field 'mForwardLayout'"));
        target.mForwardTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'"), R.id.forward_tv, "field 'mForwardTv'"));
        target.mFirstImgView = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.first_img, "field 'mFirstImgView'"), R.id.first_img, "field 'mFirstImgView'"));
        target.mImgNumberView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.img_number_view, "field 'mImgNumberView'"), R.id.img_number_view, "field 'mImgNumberView'"));
        // dynamic_content is bound here, after the image views, while the holder declares it last;
        // the order of these assignments has no effect.
        target.mDynamicContentLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_content, "field 'mDynamicContentLayout'"), R.id.dynamic_content, "field 'mDynamicContentLayout'"));
        target.mRecordImgView = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.record_img_view, "field 'mRecordImgView'"), R.id.record_img_view, "field 'mRecordImgView'"));
        target.mContentView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'"));
        target.mRecordTextView = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.record_text, "field 'mRecordTextView'"), R.id.record_text, "field 'mRecordTextView'"));
        // retry is the last required view, so a row layout must contain every one of these ids or
        // binding stops at the first one missing.
        target.mRetryView = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.retry, "field 'mRetryView'"), R.id.retry, "field 'mRetryView'"));
    }

    /**
     * Drops the holder's references to the row's views without touching the views themselves;
     * after this, any use of a field in the holder throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mRootLayout = null;
        target.headImageView = null;
        target.mNickNameView = null;
        target.mAgeView = null;
        target.mRankView = null;
        target.mLocationView = null;
        target.mMoreMenuView = null;
        target.mTimeView = null;
        target.mImageslayout = null;
        target.mCommnentsLayout = null;
        target.mCommentsTv = null;
        target.mPraiseLayout = null;
        target.mPraiseTv = null;
        target.mForwardLayout = null;
        target.mForwardTv = null;
        target.mFirstImgView = null;
        target.mImgNumberView = null;
        target.mDynamicContentLayout = null;
        target.mRecordImgView = null;
        target.mContentView = null;
        target.mRecordTextView = null;
        target.mRetryView = null;
    }
}
