/*
 * Connects a SingleTopViewHolder to its row layout: bind looks up the name text view and the root
 * layout by id, and unbind sets both fields back to null.
 */
package com.cyveren.running.pushdynamic.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AddressChooseAdater$SingleTopViewHolder$$ViewBinder<T extends AddressChooseAdater.SingleTopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search-result row uses the same ids, so each holder resolves them only inside the item
    // view it was given.
    view = (View) finder.findRequiredView(source, R.id.address_name, "field 'mAddressName'");
    target.mAddressName = (TextView) finder.castView(view, R.id.address_name, "field 'mAddressName'");
    view = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    target.mRootView = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mAddressName = null;
    target.mRootView = null;
  }
}
