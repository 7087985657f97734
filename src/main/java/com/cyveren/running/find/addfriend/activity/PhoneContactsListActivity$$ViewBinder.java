/*
 * Finds the contacts RecyclerView by id for the activity and clears that reference on unbind;
 * binding fails with an error naming mRecyclerView if the layout lacks it.
 */
package com.cyveren.running.find.addfriend.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PhoneContactsListActivity$$ViewBinder<T extends com.cyveren.running.find.addfriend.activity.PhoneContactsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
