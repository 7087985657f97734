/*
 * Generated binder for MyselfRecordActivity. bind looks up the required list_view, casts it to the
 * type of the listView field and assigns it; unbind sets that field back to null.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

// Generated code from Butter Knife. Do not modify!
public class MyselfRecordActivity$$ViewBinder<T extends com.cyveren.running.myprofile.activity.MyselfRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
