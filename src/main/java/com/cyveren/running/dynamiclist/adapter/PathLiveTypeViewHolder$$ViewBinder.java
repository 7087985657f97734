/*
 * Binds the twenty view fields of a PathLiveTypeViewHolder to their layout views by resource id,
 * and clears them again. ButterKnife.bind on the holder reaches bind, which fills every field in
 * one pass. Once unbind has run, each field is null until bind runs again, so row code touching
 * the fields must run between the two calls.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PathLiveTypeViewHolder$$ViewBinder<T extends PathLiveTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, looks up the view with that id under source and then casts it to the field's
   * declared type. The quoted field name is only used in the error message when the lookup or the
   * cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without R.id.root_layout stops
    // binding right here. Every later field stays unset in that case.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    // The cast target comes from the type of mRootLayout (RelativeLayout). A view of another class
    // with this id therefore fails the cast.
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
    view = finder.findRequiredView(source, R.id.img_number_view, "field 'mImgFlag'");
    target.mImgFlag = finder.castView(view, R.id.img_number_view, "field 'mImgFlag'");
    view = finder.findRequiredView(source, R.id.path_cover, "field 'mCoverView'");
    // mCoverView is DynamicLivePathCoverView, a custom class, so the path_cover view in the layout
    // must be that class or a subclass.
    target.mCoverView = finder.castView(view, R.id.path_cover, "field 'mCoverView'");
  }

  /**
   * Drops every reference that bind set, twenty fields in all, so the holder no longer keeps the
   * views alive. A field added to bind also needs a line here, or it keeps pointing at the old
   * view.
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
    target.mCoverView = null;
  }
}
