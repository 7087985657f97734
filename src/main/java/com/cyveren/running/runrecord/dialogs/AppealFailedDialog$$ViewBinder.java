/*
 * Wires both buttons of the failed-appeal dialog to its onClickView method. Each id must exist in
 * the source, and each gets a debouncing listener that ignores rapid repeat clicks, so the handler
 * is not run twice. unbind has nothing to clear because no fields are bound.
 */
package com.cyveren.running.runrecord.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AppealFailedDialog$$ViewBinder<T extends AppealFailedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appeal_btn, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickView(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickView(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
