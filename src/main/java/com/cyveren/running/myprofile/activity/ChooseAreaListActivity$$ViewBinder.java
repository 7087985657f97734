/*
 * Binds ChooseAreaListActivity.listView to the view with id list_view. findRequiredView fails with
 * the quoted field name if that view is absent, and unbind drops the reference again.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChooseAreaListActivity$$ViewBinder<T extends ChooseAreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
