/*
 * Wires the adapter row holder's three text views to a row layout by id and clears them again on
 * unbind. Each lookup goes through findRequiredView, so bind fails when title, title_second or
 * value_second is absent. The quoted field names only label that error.
 */
package com.cyveren.running.runtypechoose.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class QuantiveRunSetAdapter$ViewHolder$$ViewBinder<T extends QuantiveRunSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.title_second, "field 'titleSecond'");
    target.titleSecond = finder.castView(view, R.id.title_second, "field 'titleSecond'");
    view = (View) finder.findRequiredView(source, R.id.value_second, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.value_second, "field 'valueView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.titleView = null;
    target.titleSecond = null;
    target.valueView = null;
  }
}
