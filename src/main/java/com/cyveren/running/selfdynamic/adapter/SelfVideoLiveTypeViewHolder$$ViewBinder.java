/*
 * Connects the twelve named views of a SelfVideoLiveTypeViewHolder row to the holder's fields and
 * later releases them. bind finds each id in source, casts the view to the field's declared type
 * (RelativeLayout, TextView or ImageView) and assigns it. unbind clears those same twelve fields.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class SelfVideoLiveTypeViewHolder$$ViewBinder<T extends SelfVideoLiveTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and cast on its own, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field name
    // appears in the error.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.time, "field 'mTimeView'");
    // castView converts the found View to the field's type. The cast must match, or castView fails
    // and reports this field name.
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
    // The view with id img_number_view is stored in the field mImgFlag. The holder uses it as an
    // on/off marker.
    view = finder.findRequiredView(source, R.id.img_number_view, "field 'mImgFlag'");
    target.mImgFlag = finder.castView(view, R.id.img_number_view, "field 'mImgFlag'");
  }

  /**
   * Nulls every bound reference, so the holder no longer keeps the row's views. Any later use of
   * these fields will find null.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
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
    target.mImgFlag = null;
  }
}
