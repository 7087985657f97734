/*
 * Connects the nine view fields of OtherHomeUnknownTypeViewHolder to views in an item layout, and
 * disconnects them again. The set matches the text-type binder except that it has no expand
 * toggle. bind looks up and casts each required view, and unbind nulls every field it set.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OtherHomeUnknownTypeViewHolder$$ViewBinder<T extends OtherHomeUnknownTypeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTV'");
        // contentTV is bound here, but this holder's bind() never writes text to it.
        target.contentTV = finder.castView(view, R.id.content_tv, "field 'contentTV'");
    }

    @Override
    public void unbind(T target) {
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
