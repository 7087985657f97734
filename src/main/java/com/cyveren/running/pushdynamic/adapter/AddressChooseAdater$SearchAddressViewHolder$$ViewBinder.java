/*
 * Connects a SearchAddressViewHolder to its row layout: bind looks up the two text views and the
 * root layout by id and stores them in the holder's fields, and unbind sets those same three
 * fields back to null.
 */
package com.cyveren.running.pushdynamic.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AddressChooseAdater$SearchAddressViewHolder$$ViewBinder<T extends AddressChooseAdater.SearchAddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and castView fails when the view
    // is not of the field's type; the quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.address_name, "field 'mAddressName'");
    target.mAddressName = (TextView) finder.castView(view, R.id.address_name, "field 'mAddressName'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
    view = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    target.mRootView = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mAddressName = null;
    target.mAddress = null;
    target.mRootView = null;
  }
}
