/*
 * Attaches the detail screen's nine views to the activity's fields by id, wires the enroll
 * button's click to enroll, and clears the fields on unbind. bind runs from ButterKnife.bind(this)
 * in onCreate, before initLayout uses mWebView and mTopImg.
 */
package com.cyveren.running.find.marathonline.marathonlist.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.marathonlist.widget.CountDownTimerView;

public class MarathonDetailActivity$$ViewBinder<T extends MarathonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.detail_view, "field 'mWebView'");
    // The enroll button is both a field and a click target, so one lookup feeds both the cast and
    // the listener; the quoted description names both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.enroll_btn, "field 'mEnrollBtn' and method 'enroll'");
    target.mEnrollBtn = finder.castView(view, R.id.enroll_btn, "field 'mEnrollBtn'");
    // The debouncing listener drops a second click that arrives before the first has been
    // processed, so a fast double tap opens one enroll screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.enroll();
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'mTopImg'");
    target.mTopImg = finder.castView(view, R.id.image, "field 'mTopImg'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
    target.mEventName = finder.castView(view, R.id.event_name, "field 'mEventName'");
    // mLeftTime is cast to the custom countdown view, so the left_time id must be a
    // CountDownTimerView in the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.left_time, "field 'mLeftTime'");
    target.mLeftTime = finder.castView(view, R.id.left_time, "field 'mLeftTime'");
    view = finder.findRequiredView(source, R.id.do_time_txt, "field 'mEventDoTime'");
    target.mEventDoTime = finder.castView(view, R.id.do_time_txt, "field 'mEventDoTime'");
    view = finder.findRequiredView(source, R.id.end_enroll_time, "field 'mEndEnrollView'");
    target.mEndEnrollView = finder.castView(view, R.id.end_enroll_time, "field 'mEndEnrollView'");
    view = finder.findRequiredView(source, R.id.replace_title, "field 'mReplaceTitle'");
    target.mReplaceTitle = finder.castView(view, R.id.replace_title, "field 'mReplaceTitle'");
  }

  /**
   * Clears all nine fields; the enroll click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mShareBtn = null;
    target.mWebView = null;
    target.mEnrollBtn = null;
    target.mTopImg = null;
    target.mEventName = null;
    target.mLeftTime = null;
    target.mEventDoTime = null;
    target.mEndEnrollView = null;
    target.mReplaceTitle = null;
  }
}
