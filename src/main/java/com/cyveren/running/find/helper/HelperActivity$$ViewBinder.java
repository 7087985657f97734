/*
 * Binds the help screen's web view, its progress view, the title bar and the title text into the
 * activity, and wires the customer service button's click to the activity's handler. The unbind
 * method nulls the four stored fields.
 */
package com.cyveren.running.find.helper;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class HelperActivity$$ViewBinder<T extends com.cyveren.running.find.helper.HelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
    // The progress field is a plain View, so it is stored without a cast.
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleBar'");
    target.titleBar = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title, "field 'titleTv'");
    // The customer service button is bound only for its click, so no field receives it.
    view = finder.findRequiredView(source, R.id.custome_service, "method 'onClickCustomService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCustomService();
      }
    });
  }

  /**
   * The button's listener is not removed here; only the four field references are cleared.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.progressView = null;
    target.titleBar = null;
    target.titleTv = null;
  }
}
