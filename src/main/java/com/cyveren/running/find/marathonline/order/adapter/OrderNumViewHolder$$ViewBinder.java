/*
 * Binds the single trade-number text view of an order header row into the target on bind, failing
 * if the id is absent, and clears that field on unbind.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderNumViewHolder$$ViewBinder<T extends com.cyveren.running.find.marathonline.order.adapter.OrderNumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderTradeNoView'");
    target.mOrderTradeNoView = finder.castView(view, R.id.order_num, "field 'mOrderTradeNoView'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderTradeNoView = null;
  }
}
