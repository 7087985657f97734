/*
 * Binds one rank row: looks up the avatar image and the buy-count, name and city text views by id,
 * casts each one and stores it on the holder; unbind nulls all four so the holder no longer
 * references the row views.
 */
package com.cyveren.running.find.compaigns.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class EncourageRanksAdapter$ItemViewHolder$$ViewBinder<T extends EncourageRanksAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the layout lacks that id, so a layout
    // change that drops a view is caught when the row is created.
    view = finder.findRequiredView(source, R.id.header_image, "field 'mHeaderImage'");
    target.mHeaderImage = (ImageView) finder.castView(view, R.id.header_image, "field 'mHeaderImage'");
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuyNumView'");
    target.mBuyNumView = (TextView) finder.castView(view, R.id.buy_num, "field 'mBuyNumView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.name_tv, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityView'");
    target.mCityView = (TextView) finder.castView(view, R.id.city_tv, "field 'mCityView'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderImage = null;
    target.mBuyNumView = null;
    target.mNameView = null;
    target.mCityView = null;
  }
}
