/*
 * Binds the notice screen's clear button, back button, list view and refresh layout to the
 * matching NoticeListActivity fields by id, and nulls them on unbind. No click listeners are set
 * here; the activity attaches them itself in initLayout.
 */
package com.cyveren.running.communicate.noticemsg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.notice_clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.notice_back, "field 'back'");
    target.back = finder.castView(view, R.id.notice_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.notice_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.clear = null;
    target.back = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
