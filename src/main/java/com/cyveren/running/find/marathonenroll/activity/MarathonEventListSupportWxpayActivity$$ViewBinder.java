/*
 * Binds the web view, progress bar, title bar and title text of
 * MarathonEventListSupportWxpayActivity from its layout, failing on any missing id, and clears all
 * four fields on unbind. The progress view is stored as a plain View, so unlike the other three it
 * needs no cast.
 */
package com.cyveren.running.find.marathonenroll.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonenroll.widget.PreventRedictWebView;

public class MarathonEventListSupportWxpayActivity$$ViewBinder<T extends MarathonEventListSupportWxpayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_layout, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.progressView = null;
        target.titleBar = null;
        target.titleTv = null;
    }
}
