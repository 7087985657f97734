/*
 * Routes a tap on the top search row's root layout to the holder's onClickView method; the holder
 * has no bound fields, so unbind has nothing to clear.
 */
package com.cyveren.running.pushdynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AddressChooseAdater$TopSearchAddressViewHolder$$ViewBinder<T extends AddressChooseAdater.TopSearchAddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.root_layout, "method 'onClickView'");
    // DebouncingOnClickListener swallows taps that arrive in quick succession, so rapid repeated
    // taps do not each call onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickView();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
