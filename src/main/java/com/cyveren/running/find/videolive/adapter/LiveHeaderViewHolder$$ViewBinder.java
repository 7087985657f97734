/*
 * ButterKnife binder for LiveHeaderViewHolder. bind looks up the required R.id.header view in
 * source, casts it to CircleImageView and stores it in mHeaderView, and unbind clears that field
 * again.
 */
package com.cyveren.running.find.videolive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class LiveHeaderViewHolder$$ViewBinder<T extends LiveHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mHeaderView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'mHeaderView'"), R.id.header, "field 'mHeaderView'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderView = null;
  }
}
