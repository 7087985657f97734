/*
 * Fills the view holder's five view fields from its item layout. bind resolves each id in source
 * with findRequiredView, which fails naming the field if the id is missing. It then casts the view
 * to the field's type and assigns it. No click listeners are set here, because the holder attaches
 * its own in bindData and bindCityState. unbind nulls all five fields so the holder keeps no view
 * references after release.
 */
package com.cyveren.running.setting.offlinemap.downloading.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.cyveren.running.R;

public class DownloadOfflineCityViewHolder$$ViewBinder<T extends DownloadOfflineCityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.city_name, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.size_label, "field 'mSizeView'");
    target.mSizeView = finder.castView(view, R.id.size_label, "field 'mSizeView'");
    view = finder.findRequiredView(source, R.id.down_load_btn, "field 'mDownloadBtn'");
    target.mDownloadBtn = finder.castView(view, R.id.down_load_btn, "field 'mDownloadBtn'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.delete, "field 'mDeleteBtn'");
  }

  @Override public void unbind(T target) {
    target.mCityView = null;
    target.mSizeView = null;
    target.mDownloadBtn = null;
    target.mSwipeLayout = null;
    target.mDeleteBtn = null;
  }
}
