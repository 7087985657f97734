/*
 * Binds the version text view and wires a click on the check layout to the activity's
 * checkoutVersion. unbind clears only the text field, because the click listener is held by the
 * view and not by a field.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AboutRunningActivity$$ViewBinder<T extends AboutRunningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.version_tv, "field 'mVersionTv'");
    view = finder.findRequiredView(source, R.id.check_layout, "method 'checkoutVersion'");
    // Repeated taps in quick succession trigger checkoutVersion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.checkoutVersion();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVersionTv = null;
  }
}
