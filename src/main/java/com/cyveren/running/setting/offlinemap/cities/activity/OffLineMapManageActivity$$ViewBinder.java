/*
 * Wires the activity's list, title and back icon to the target. bind looks up the list view and
 * the title by id and casts them into the target's fields. It also attaches a debouncing click
 * listener to the back icon, which calls onClickBackIcon. unbind clears the two fields but leaves
 * the click listener on the view.
 */
package com.cyveren.running.setting.offlinemap.cities.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class OffLineMapManageActivity$$ViewBinder<T extends OffLineMapManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so both fields
    // are set whenever bind returns.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
  }
}
