/*
 * Connects the four text views of an order detail header row. bind finds each required view by id
 * in source, casts it and assigns it to the matching field of the target. unbind sets those fields
 * back to null.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderDetailNumViewHolder$$ViewBinder<T extends com.cyveren.running.find.marathonline.order.adapter.OrderDetailNumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if no view has this id. castView fails
    // if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderTradeNoView'");
    target.mOrderTradeNoView = finder.castView(view, R.id.order_num, "field 'mOrderTradeNoView'");
    view = finder.findRequiredView(source, R.id.order_company, "field 'mLogisticsCompany'");
    target.mLogisticsCompany = finder.castView(view, R.id.order_company, "field 'mLogisticsCompany'");
    view = finder.findRequiredView(source, R.id.courier_number, "field 'mLogisticsNo'");
    target.mLogisticsNo = finder.castView(view, R.id.courier_number, "field 'mLogisticsNo'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderTradeNoView = null;
    target.mLogisticsCompany = null;
    target.mLogisticsNo = null;
    target.mAddress = null;
  }
}
