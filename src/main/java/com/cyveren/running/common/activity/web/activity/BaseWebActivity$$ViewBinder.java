/*
 * Connects BaseWebActivity's view fields to the views with matching ids under source and clears
 * them again on unbind. The share icon also gets a click listener that forwards to onClickShare.
 */
package com.cyveren.running.common.activity.web.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class BaseWebActivity$$ViewBinder<T extends com.cyveren.running.common.activity.web.activity.BaseWebActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.share_icon, "field 'mShareIcon' and method 'onClickShare'");
        target.mShareIcon = finder.castView(view, R.id.share_icon, "field 'mShareIcon'");
        // The debouncing listener ignores a repeat click that arrives right after one already
        // handled, so rapid taps do not trigger several shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClickShare(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.close_activity, "field 'mCloseIcon'");
        target.mCloseIcon = finder.castView(view, R.id.close_activity, "field 'mCloseIcon'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = view;
    }

    /**
     * Clears every bound field so the activity no longer holds the views after unbind.
     */
    @Override public void unbind(T target) {
        target.webView = null;
        target.progressView = null;
        target.titleTv = null;
        target.mShareIcon = null;
        target.mCloseIcon = null;
        target.mDivider = null;
    }
}
