/*
 * Wires the end_btn view of the inflated IntroduceFragment layout to closeDialog through a
 * debouncing listener, which drops repeated clicks in quick succession; no fields are held, so
 * unbind has nothing to clear.
 */
package com.cyveren.running.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class IntroduceFragment$$ViewBinder<T extends IntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.end_btn, "method 'closeDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.closeDialog();
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
