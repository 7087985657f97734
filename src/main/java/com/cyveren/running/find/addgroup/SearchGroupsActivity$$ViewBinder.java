/*
 * Copies the four views of the group search screen from a source into the activity's fields, and
 * clears them again; bind has to run before the activity touches those fields, and unbind nulls
 * each of them.
 */
package com.cyveren.running.find.addgroup;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class SearchGroupsActivity$$ViewBinder<T extends SearchGroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, so the layout must contain all
    // four ids; the quoted field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mSearchEditView'");
    target.mSearchEditView = finder.castView(view, R.id.input_edit, "field 'mSearchEditView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.no_data_tv, "field 'mNoDataView'");
  }

  @Override public void unbind(T target) {
    target.mSearchEditView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
