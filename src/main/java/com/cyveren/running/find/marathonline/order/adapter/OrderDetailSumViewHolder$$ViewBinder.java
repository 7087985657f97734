/*
 * Connects the total price, original total and status button of an order detail summary row. bind
 * finds each view by id in source, casts it to the field's type and stores it in the target.
 * unbind clears the three fields.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderDetailSumViewHolder$$ViewBinder<T extends com.cyveren.running.find.marathonline.order.adapter.OrderDetailSumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sum_price, "field 'mSumPriceView'");
    target.mSumPriceView = finder.castView(view, R.id.sum_price, "field 'mSumPriceView'");
    view = finder.findRequiredView(source, R.id.sum_origin_price, "field 'mSumOriginPriceView'");
    target.mSumOriginPriceView = finder.castView(view, R.id.sum_origin_price, "field 'mSumOriginPriceView'");
    // The button must also exist in the layout, because findRequiredView fails rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.view_btn, "field 'mViewBtn'");
    target.mViewBtn = finder.castView(view, R.id.view_btn, "field 'mViewBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mSumPriceView = null;
    target.mSumOriginPriceView = null;
    target.mViewBtn = null;
  }
}
