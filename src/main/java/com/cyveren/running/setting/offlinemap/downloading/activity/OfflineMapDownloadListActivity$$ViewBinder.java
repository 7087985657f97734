/*
 * Copies the activity's bound views out of an inflated layout and wires up its two click actions.
 * bind looks up each id in source with findRequiredView, which fails with the quoted field or
 * method name if the id is absent. It casts each view and stores it in the target's
 * package-visible field. The back icon and the city-list view get DebouncingOnClickListener
 * wrappers, which ignore rapid repeat taps and forward to the target's method.
 */
package com.cyveren.running.setting.offlinemap.downloading.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class OfflineMapDownloadListActivity$$ViewBinder<T extends OfflineMapDownloadListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_data_view, "field 'mNoDataView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.city_list, "method 'onToCityList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToCityList();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mNoDataView = null;
  }
}
