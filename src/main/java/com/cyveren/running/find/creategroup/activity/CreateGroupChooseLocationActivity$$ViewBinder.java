/*
 * Wires the location screen's views to its fields. bind looks up each required view by id in
 * source, casts it and stores it on the target. It then attaches a click listener to the search
 * background that calls toSearchLocation. unbind clears the five view fields. findRequiredView
 * throws when an id is absent, and the quoted strings name the field or method in that error's
 * message.
 */
package com.cyveren.running.find.creategroup.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.MapView;
import com.cyveren.running.R;

public class CreateGroupChooseLocationActivity$$ViewBinder<T extends CreateGroupChooseLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ding, "field 'mDingImgView'");
    target.mDingImgView = (ImageView) finder.castView(view, R.id.ding, "field 'mDingImgView'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'mSearchHint'");
    target.mSearchHint = (TextView) finder.castView(view, R.id.search_hint, "field 'mSearchHint'");
    view = finder.findRequiredView(source, R.id.search_bg, "method 'toSearchLocation'");
    // The debouncing listener ignores a repeat click until it re-enables itself, so a quick double
    // tap does not start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.toSearchLocation();
      }
    });
  }

  /**
   * Only the field references are cleared here. The listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mDingImgView = null;
    target.mSearchHint = null;
  }
}
