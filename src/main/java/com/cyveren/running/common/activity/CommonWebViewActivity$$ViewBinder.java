/*
 * Binds the web page screen's four views by id into CommonWebViewActivity's fields and clears them
 * again on unbind.
 */
package com.cyveren.running.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class CommonWebViewActivity$$ViewBinder<T extends com.cyveren.running.common.activity.CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
    // Assigned as found, without castView, because the field is declared as a plain View; the
    // other three are cast to their field types.
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_layout, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.progressView = null;
    target.titleBar = null;
    target.titleTv = null;
  }
}
