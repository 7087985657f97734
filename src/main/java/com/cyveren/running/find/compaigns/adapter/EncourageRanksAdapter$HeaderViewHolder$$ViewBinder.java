/*
 * Binds the rank list header: looks up the total amount and my-rank text views by id, casts them,
 * and stores them on the holder; unbind nulls both.
 */
package com.cyveren.running.find.compaigns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class EncourageRanksAdapter$HeaderViewHolder$$ViewBinder<T extends EncourageRanksAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an error naming the field, so it surfaces when the header is created.
    view = finder.findRequiredView(source, R.id.totoal_encourage_value, "field 'mTotalFeeValue'");
    target.mTotalFeeValue = (TextView) finder.castView(view, R.id.totoal_encourage_value, "field 'mTotalFeeValue'");
    view = finder.findRequiredView(source, R.id.myrank_value, "field 'mRankValue'");
    target.mRankValue = (TextView) finder.castView(view, R.id.myrank_value, "field 'mRankValue'");
  }

  @Override
  public void unbind(T target) {
    target.mTotalFeeValue = null;
    target.mRankValue = null;
  }
}
