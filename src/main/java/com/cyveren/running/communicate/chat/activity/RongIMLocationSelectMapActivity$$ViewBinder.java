/*
 * Wires the views of the location-picking screen into its fields and links the search background's
 * click to the activity. bind finds each required view by id in source, casts it to the field's
 * type and assigns it, and unbind sets the same four fields back to null.
 */
package com.cyveren.running.communicate.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RongIMLocationSelectMapActivity$$ViewBinder<T extends RongIMLocationSelectMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ding, "field 'mDingImgView'");
    target.mDingImgView = finder.castView(view, R.id.ding, "field 'mDingImgView'");
    // The search background is not kept in a field. It only gets a click listener, and
    // DebouncingOnClickListener collapses rapid repeated clicks into one call of
    // onClickViewSearchAction.
    view = finder.findRequiredView(source, R.id.search_bg, "method 'onClickViewSearchAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickViewSearchAction();
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mDingImgView = null;
  }
}
