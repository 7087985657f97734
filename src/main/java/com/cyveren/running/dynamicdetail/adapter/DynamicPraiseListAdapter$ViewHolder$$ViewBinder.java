/*
 * Binds a praise-list row's avatar and name views to the adapter's ViewHolder fields by id,
 * failing with the field name if either is missing, and nulls both on unbind.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class DynamicPraiseListAdapter$ViewHolder$$ViewBinder<T extends DynamicPraiseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.avarta_img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.name, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
