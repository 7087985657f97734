/*
 * Connects the named views of a SelfUnknownTypeViewHolder row to the holder's fields and later
 * releases them. bind looks up each id in source through the ButterKnife finder, casts the view to
 * the field's type and assigns it. unbind sets the same nine fields back to null.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class SelfUnknownTypeViewHolder$$ViewBinder<T extends SelfUnknownTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each id is found and cast on its own, so the
   * order of the pairs has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and the quoted field name is put into
    // that error. castView then converts the plain View to the type of the target field.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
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
    // The content text view follows the same lookup-then-cast pattern. Its field is the only one
    // here named without the m prefix.
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.content_tv, "field 'contentTV'");
  }

  /**
   * Clearing every reference stops the holder from keeping the row's views. Any use of these
   * fields after this call will find null.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mTimeView = null;
    target.mCommnentsLayout = null;
    target.mCommentsTv = null;
    target.mPraiseLayout = null;
    target.mPraiseTv = null;
    target.mForwardLayout = null;
    target.mForwardTv = null;
    target.contentTV = null;
  }
}
