/*
 * Wires each view field of SelfRunRecordTypeViewHolder to its view in a row layout, and releases
 * those references again. bind looks up every view by resource id with findRequiredView, which
 * stops with an error naming the field if the id is absent. castView then converts the found View
 * to the field's declared type before the assignment. unbind sets the same sixteen fields to null,
 * so the holder keeps no view references after it runs.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.view.View;

import com.cyveren.running.R;

/**
 * The type bound T lets this binder fill the fields of SelfRunRecordTypeViewHolder or any subclass
 * of it. The fields must stay non-private and in this package for the direct assignments to
 * compile.
 */
public class SelfRunRecordTypeViewHolder$$ViewBinder<T extends com.cyveren.running.selfdynamic.adapter.SelfRunRecordTypeViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in, here the row View the holder passes to
     * ButterKnife.bind; finder decides how that search is done. The single local view is reused
     * for each lookup.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field in the error raised when the id cannot be found;
        // it does not affect which view is chosen.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        // castView casts to the type of mRootLayout, a RelativeLayout, so a layout whose
        // root_layout is a different widget fails here rather than later.
        target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        view = finder.findRequiredView(source, R.id.time_in_picture, "field 'mOnPictureTimeView'");
        target.mOnPictureTimeView = finder.castView(view, R.id.time_in_picture, "field 'mOnPictureTimeView'");
        view = finder.findRequiredView(source, R.id.time_top_to_run_record, "field 'mTopToRecordTimeView'");
        target.mTopToRecordTimeView = finder.castView(view, R.id.time_top_to_run_record, "field 'mTopToRecordTimeView'");
        view = finder.findRequiredView(source, R.id.imgs_layout, "field 'mImageslayout'");
        target.mImageslayout = finder.castView(view, R.id.imgs_layout, "field 'mImageslayout'");
        view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommnentsLayout'");
        target.mCommnentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommnentsLayout'");
        view = finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'");
        target.mCommentsTv = finder.castView(view, R.id.comments_tv, "field 'mCommentsTv'");
        view = finder.findRequiredView(source, R.id.praise_layout, "field 'mPraiseLayout'");
        target.mPraiseLayout = finder.castView(view, R.id.praise_layout, "field 'mPraiseLayout'");
        view = finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'");
        target.mPraiseTv = finder.castView(view, R.id.praise_tv, "field 'mPraiseTv'");
        view = finder.findRequiredView(source, R.id.forward_layout, "field 'mForwardLayout'");
        target.mForwardLayout = finder.castView(view, R.id.forward_layout, "field 'mForwardLayout'");
        view = finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'");
        target.mForwardTv = finder.castView(view, R.id.forward_tv, "field 'mForwardTv'");
        view = finder.findRequiredView(source, R.id.first_img, "field 'mFirstImgView'");
        target.mFirstImgView = finder.castView(view, R.id.first_img, "field 'mFirstImgView'");
        view = finder.findRequiredView(source, R.id.img_number_view, "field 'mImgNumberView'");
        target.mImgNumberView = finder.castView(view, R.id.img_number_view, "field 'mImgNumberView'");
        view = finder.findRequiredView(source, R.id.dynamic_content, "field 'mDynamicContentLayout'");
        target.mDynamicContentLayout = finder.castView(view, R.id.dynamic_content, "field 'mDynamicContentLayout'");
        view = finder.findRequiredView(source, R.id.record_img_view, "field 'mRecordImgView'");
        target.mRecordImgView = finder.castView(view, R.id.record_img_view, "field 'mRecordImgView'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.content_tv, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.record_text, "field 'mRecordTextView'");
        target.mRecordTextView = finder.castView(view, R.id.record_text, "field 'mRecordTextView'");
    }

    /**
     * Clears exactly the fields bind assigned; any holder method that touches a view after this
     * point would meet null.
     */
    @Override public void unbind(T target) {
        target.mRootLayout = null;
        target.mOnPictureTimeView = null;
        target.mTopToRecordTimeView = null;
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
    }
}
