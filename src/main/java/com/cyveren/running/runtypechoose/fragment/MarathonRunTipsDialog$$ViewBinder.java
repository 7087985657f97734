/*
 * Looks up the event name text view by id for MarathonRunTipsDialog and makes the ensure button
 * call onEnsure through a debouncing listener. unbind clears only the text view field.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class MarathonRunTipsDialog$$ViewBinder<T extends MarathonRunTipsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes the whole bind fail when event_name is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
    target.mEventName = finder.<TextView>castView(view, R.id.event_name, "field 'mEventName'");
    view = (View) finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnsure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEventName = null;
  }
}
