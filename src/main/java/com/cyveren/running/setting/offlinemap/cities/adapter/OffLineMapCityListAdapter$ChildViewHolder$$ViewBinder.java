/*
 * Fills a ChildViewHolder's city name, size label and download button fields from a row view, and
 * unbind clears them so the holder stops referencing that row.
 */
package com.cyveren.running.setting.offlinemap.cities.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OffLineMapCityListAdapter$ChildViewHolder$$ViewBinder<T extends OffLineMapCityListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row; the quoted field name labels
    // that failure.
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.city_name, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.size_label, "field 'mSizeView'");
    target.mSizeView = finder.castView(view, R.id.size_label, "field 'mSizeView'");
    view = finder.findRequiredView(source, R.id.down_load_btn, "field 'mDownloadBtn'");
    target.mDownloadBtn = finder.castView(view, R.id.down_load_btn, "field 'mDownloadBtn'");
  }

  @Override public void unbind(T target) {
    target.mCityView = null;
    target.mSizeView = null;
    target.mDownloadBtn = null;
  }
}
