/*
 * Fills the path-live holder's thirteen view fields from its item layout and clears them on
 * unbind. Each lookup uses findRequiredView, which fails with the quoted field description when
 * the id is missing. castView then converts the view to the field's declared type. The set is the
 * same as the live-video binder's, plus the DynamicLivePathCoverView path cover.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.widget.DynamicLivePathCoverView;

/**
 * The bound T accepts the holder or a subclass. The fields are assigned directly, so they must
 * stay non-private and this class must stay in the holder's package.
 */
public class OtherHomePathLiveTypeViewHolder$$ViewBinder<T extends OtherHomePathLiveTypeViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A failed lookup stops binding, which leaves the later fields unset, including mCoverView,
   * which is assigned last.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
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
    view = finder.findRequiredView(source, R.id.img_number_view, "field 'mImgFlag'");
    target.mImgFlag = finder.castView(view, R.id.img_number_view, "field 'mImgFlag'");
    // The path_cover view in the layout must be a DynamicLivePathCoverView, or castView fails.
    view = finder.findRequiredView(source, R.id.path_cover, "field 'mCoverView'");
    target.mCoverView = finder.castView(view, R.id.path_cover, "field 'mCoverView'");
  }

  /**
   * Nulls all thirteen fields. Once mCoverView is null, the holder's null checks in setActive and
   * deactivate skip the cover.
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
    target.mCoverView = null;
  }
}
