package com.cyveren.running.find.fuckvideolive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * Only the header image is bound here. Its click listener is set in LiveHeaderViewHolder.bind.
 */
public class LiveHeaderViewHolder$$ViewBinder<T extends LiveHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.header, "field 'mHeaderView'");
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
  }
}
