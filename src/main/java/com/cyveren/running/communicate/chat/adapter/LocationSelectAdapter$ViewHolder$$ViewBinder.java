/*
 * Copies the check mark, name and address views of a location row into the matching fields of a
 * LocationSelectAdapter.ViewHolder, and nulls those fields again on unbind. Every lookup is
 * required, so a row layout that lacks one of these ids fails during bind.
 */
package com.cyveren.running.communicate.chat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class LocationSelectAdapter$ViewHolder$$ViewBinder<T extends LocationSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckView'");
    target.mCheckView = finder.castView(view, R.id.checkbox, "field 'mCheckView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddressView'");
    target.mAddressView = finder.castView(view, R.id.address, "field 'mAddressView'");
  }

  @Override public void unbind(T target) {
    target.mCheckView = null;
    target.nameView = null;
    target.mAddressView = null;
  }
}
