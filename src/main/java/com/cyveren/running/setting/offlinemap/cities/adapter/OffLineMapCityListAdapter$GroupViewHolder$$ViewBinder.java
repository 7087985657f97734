/*
 * Fills a GroupViewHolder's province name and expand indicator fields from a group view, each
 * looked up by id and required to exist; unbind sets both to null so a discarded holder releases
 * the views.
 */
package com.cyveren.running.setting.offlinemap.cities.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OffLineMapCityListAdapter$GroupViewHolder$$ViewBinder<T extends OffLineMapCityListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.provice_name, "field 'mProvinceView'");
    target.mProvinceView = finder.castView(view, R.id.provice_name, "field 'mProvinceView'");
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.mProvinceView = null;
    target.mIndicatorView = null;
  }
}
