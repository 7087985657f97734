/*
 * Finds an area row's name text view by id, assigns it to the holder's mNameView, and clears it on
 * unbind.
 */
package com.cyveren.running.myprofile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AreaListAdapter$ViewHolder$$ViewBinder<T extends com.cyveren.running.myprofile.adapter.AreaListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
  }

  @Override public void unbind(T target) {
    target.mNameView = null;
  }
}
