/*
 * Connects an order item row's image, name, size line, price and original price views. bind finds
 * each required view by id in source, casts it to the field's type and assigns it to the target.
 * unbind nulls all five fields so the holder drops its view references.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderGoodViewHolder$$ViewBinder<T extends com.cyveren.running.find.marathonline.order.adapter.OrderGoodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.sub_detail, "field 'mSubDetailView'");
    target.mSubDetailView = finder.castView(view, R.id.sub_detail, "field 'mSubDetailView'");
    // Each lookup fails with an error naming the field if the row layout lacks that id, so the
    // layout must contain all five views.
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.origin_price, "field 'originPriceView'");
    target.originPriceView = finder.castView(view, R.id.origin_price, "field 'originPriceView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mNameView = null;
    target.mSubDetailView = null;
    target.priceView = null;
    target.originPriceView = null;
  }
}
