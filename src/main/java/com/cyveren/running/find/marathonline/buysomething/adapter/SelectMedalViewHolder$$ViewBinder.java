/*
 * Wires the seven views of one medal list row into the matching fields of a SelectMedalViewHolder,
 * and clears them again. bind looks up each id in the given source with findRequiredView, casts
 * the result to the field's type and stores it. unbind nulls every field so the holder no longer
 * keeps the row's views.
 */
package com.cyveren.running.find.marathonline.buysomething.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class SelectMedalViewHolder$$ViewBinder<T extends SelectMedalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used to name the field in the error raised when the id is
    // absent or the cast fails.
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.brief_txt, "field 'mViewBriefText'");
    target.mViewBriefText = finder.castView(view, R.id.brief_txt, "field 'mViewBriefText'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.good_name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.detail_txt, "field 'mViewDetail'");
    target.mViewDetail = finder.castView(view, R.id.detail_txt, "field 'mViewDetail'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.price, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.select_box, "field 'mCheckedBox'");
    target.mCheckedBox = finder.castView(view, R.id.select_box, "field 'mCheckedBox'");
    // This id is cast to TextViewWithAboveLine, so the row layout must use that view class here or
    // binding fails.
    view = finder.findRequiredView(source, R.id.origin_price, "field 'mOriginPriceView'");
    target.mOriginPriceView = finder.castView(view, R.id.origin_price, "field 'mOriginPriceView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mViewBriefText = null;
    target.mNameView = null;
    target.mViewDetail = null;
    target.mPriceView = null;
    target.mCheckedBox = null;
    target.mOriginPriceView = null;
  }
}
