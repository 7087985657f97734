/*
 * Connects the four views of the people-search screen to the activity's fields and releases them
 * again. bind looks up each id in the given source, fails with the quoted field name if a view is
 * absent, and casts the view to the field's type. unbind sets every one of those fields back to
 * null.
 */
package com.cyveren.running.find.addfriend.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class SearchPeopleActivity$$ViewBinder<T extends com.cyveren.running.find.addfriend.activity.SearchPeopleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The content view must already be set on the source, because each lookup requires its id to be
   * present there.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mSearchEditView'");
    target.mSearchEditView = (EditText) finder.castView(view, R.id.input_edit, "field 'mSearchEditView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'mNoDataView'");
    target.mNoDataView = (TextView) finder.castView(view, R.id.no_data_tv, "field 'mNoDataView'");
  }

  /**
   * After this call the activity's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mSearchEditView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
