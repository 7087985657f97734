/*
 * Wires each annotated field of TextTypeViewHolder to its view inside the row. bind looks up every
 * id under the source view, casts the view to the field's type and stores it on the target. unbind
 * nulls the same seventeen fields so the holder drops its view references. ButterKnife.bind in the
 * holder's constructor runs bind with the item view as source, so that row layout must contain
 * every id listed here.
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
 * The type bound lets this binder serve TextTypeViewHolder and any subclass, since it only touches
 * fields declared on that class.
 */
public class TextTypeViewHolder$$ViewBinder<T extends TextTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an exception whose message carries the quoted field description, rather than leaving a
   * field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each id. Each lookup is followed at once by castView,
    // which fails with the same description if the view is not of the field's declared type, for
    // example a plain View under headImage where a CircleImageView is expected.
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
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.content_tv, "field 'contentTV'");
    // expandOrCollapse is the one field here that UnknownTypeViewHolder lacks, so this holder's
    // layout also needs the text_spread_btn id.
    view = finder.findRequiredView(source, R.id.text_spread_btn, "field 'expandOrCollapse'");
    target.expandOrCollapse = finder.castView(view, R.id.text_spread_btn, "field 'expandOrCollapse'");
    view = finder.findRequiredView(source, R.id.retry, "field 'mRetryView'");
    target.mRetryView = finder.castView(view, R.id.retry, "field 'mRetryView'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, and leaves them null until bind
   * runs again.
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
    target.expandOrCollapse = null;
    target.mRetryView = null;
  }
}
