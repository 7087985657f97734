/*
 * Wires the annotated fields of UnknownTypeViewHolder to views inside its row. bind finds each id
 * under the source view, casts it to the field type and assigns it, and unbind nulls the same
 * sixteen fields. ButterKnife.bind in the holder's constructor runs bind with the item view as
 * source, so the row layout must contain every id listed here.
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
 * The type bound lets subclasses of UnknownTypeViewHolder reuse this binder for the fields they
 * inherit.
 */
public class UnknownTypeViewHolder$$ViewBinder<T extends UnknownTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required: a missing id raises an exception whose message is the quoted field
   * description, so no field is left null after bind succeeds.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView checks the found view against the field's declared type and uses the same
    // description if the two do not match.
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
    // contentTV is the last text view looked up. Unlike the text holder's binder, there is no
    // text_spread_btn lookup, so this layout need not contain that id.
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.content_tv, "field 'contentTV'");
    view = finder.findRequiredView(source, R.id.retry, "field 'mRetryView'");
    target.mRetryView = finder.castView(view, R.id.retry, "field 'mRetryView'");
  }

  /**
   * Nulls exactly the fields assigned in bind, releasing those views until the next bind.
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
    target.mCommnentsLayout = null;
    target.mCommentsTv = null;
    target.mPraiseLayout = null;
    target.mPraiseTv = null;
    target.mForwardLayout = null;
    target.mForwardTv = null;
    target.contentTV = null;
    target.mRetryView = null;
  }
}
