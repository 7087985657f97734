/*
 * Binds the four TextView fields of PayDetailListAdapter.ViewHolder to the views of an inflated
 * row, and later clears them. bind finds each id with findRequiredView and casts the view into its
 * field, passing the field's name as the text for any error. unbind nulls the same four fields so
 * the holder keeps no view references.
 */
package com.cyveren.running.purse.details.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PayDetailListAdapter$ViewHolder$$ViewBinder<T extends PayDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_text_tv, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.time_text_tv, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_text, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.money_value_tv, "field 'mMoneyView'");
    target.mMoneyView = finder.castView(view, R.id.money_value_tv, "field 'mMoneyView'");
    view = finder.findRequiredView(source, R.id.left_sum_money_text, "field 'mTotalMoneyView'");
    target.mTotalMoneyView = finder.castView(view, R.id.left_sum_money_text, "field 'mTotalMoneyView'");
  }

  @Override
  public void unbind(T target) {
    target.mTimeTextView = null;
    target.mTitleView = null;
    target.mMoneyView = null;
    target.mTotalMoneyView = null;
  }
}
