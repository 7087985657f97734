/*
 * Copies the list view of an inflated CommonListBottomSheet layout into its mListView field, and
 * clears that field again on unbind so the view is not held after the view is destroyed.
 */
package com.cyveren.running.common.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class CommonListBottomSheet$$ViewBinder<T extends CommonListBottomSheet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
