/*
 * Connects a VideoLiveTypeViewHolder to its views. bind looks up each view in the source by
 * resource id, casts it, and stores it in the matching field of the target. unbind sets those same
 * fields back to null. The third argument of each lookup names the field, and ButterKnife uses it
 * in the error it throws when a required id is missing or the view has the wrong type. bind must
 * finish before the holder reads any field, and after unbind the holder no longer holds references
 * to the row's views.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class VideoLiveTypeViewHolder$$ViewBinder<T extends VideoLiveTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Here it is the item view that the holder's
   * constructor hands to ButterKnife.bind, so every id below must exist inside that row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in declaration order. A missing id throws at that point, and every field after
    // it stays unset.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.headImage, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'mNickNameView'");
    target.mNickNameView = finder.castView(view, R.id.nickName, "field 'mNickNameView'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAgeView'");
    target.mAgeView = finder.castView(view, R.id.age, "field 'mAgeView'");
    view = finder.findRequiredView(source, R.id.rank, "field 'mRankView'");
    target.mRankView = finder.castView(view, R.id.rank, "field 'mRankView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocationView'");
    target.mLocationView = finder.castView(view, R.id.tv_location, "field 'mLocationView'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMoreMenuView'");
    target.mMoreMenuView = finder.castView(view, R.id.more, "field 'mMoreMenuView'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.time, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.first_img, "field 'mFirstImgView'");
    target.mFirstImgView = finder.castView(view, R.id.first_img, "field 'mFirstImgView'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_tv, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'mDynamicContentLayout'");
    target.mDynamicContentLayout = finder.castView(view, R.id.dynamic_content, "field 'mDynamicContentLayout'");
    // The field name is kept exactly as the holder declares it. The string only labels the field
    // in error messages.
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
    view = finder.findRequiredView(source, R.id.retry, "field 'mRetryView'");
    target.mRetryView = finder.castView(view, R.id.retry, "field 'mRetryView'");
    // img_number_view is stored in mImgFlag. The holder later sets this view's activated state
    // from the post's live flag.
    view = finder.findRequiredView(source, R.id.img_number_view, "field 'mImgFlag'");
    target.mImgFlag = finder.castView(view, R.id.img_number_view, "field 'mImgFlag'");
  }

  /**
   * Each field assigned in bind is cleared here, one for one. A field added to bind must also be
   * nulled here, or the holder keeps a reference to the old view.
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
    target.mFirstImgView = null;
    target.mContentView = null;
    target.mDynamicContentLayout = null;
    target.mCommnentsLayout = null;
    target.mCommentsTv = null;
    target.mPraiseLayout = null;
    target.mPraiseTv = null;
    target.mForwardLayout = null;
    target.mForwardTv = null;
    target.mRetryView = null;
    target.mImgFlag = null;
  }
}
