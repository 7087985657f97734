/*
 * Wires the permission dialog's cancel and ensure buttons to onCancel and onEnsure through
 * debounced click listeners. No fields are bound, so unbind has nothing to clear. Both ids must
 * exist in the layout, or findRequiredView fails.
 */
package com.cyveren.running.run.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunRequestPermissionDialog$$ViewBinder<T extends RunRequestPermissionDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnsure();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
