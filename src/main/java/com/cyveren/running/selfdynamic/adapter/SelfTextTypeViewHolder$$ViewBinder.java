/*
 * Connects the ten view fields of SelfTextTypeViewHolder to views of its row layout and clears
 * them again. bind finds each view by id, failing with a message naming the field if it is absent,
 * and casts it to the field's type. unbind nulls the same fields.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.view.View;

import com.cyveren.running.R;

/**
 * T may be SelfTextTypeViewHolder or a subclass. The fields are assigned directly, so they must
 * not be private.
 */
public class SelfTextTypeViewHolder$$ViewBinder<T extends com.cyveren.running.selfdynamic.adapter.SelfTextTypeViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // content_tv goes into contentTV, the text whose line count decides whether the expand
        // button shows.
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTV'");
        target.contentTV = finder.castView(view, R.id.content_tv, "field 'contentTV'");
        // text_spread_btn must be a TextView, since expandOrCollapse has that type.
        view = finder.findRequiredView(source, R.id.text_spread_btn, "field 'expandOrCollapse'");
        target.expandOrCollapse = finder.castView(view, R.id.text_spread_btn, "field 'expandOrCollapse'");
    }

    /**
     * Leaves the holder without view references; its bind must not run after this.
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
        target.expandOrCollapse = null;
    }
}
