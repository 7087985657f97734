/*
 * Wires the member-list screen's views into the activity's fields: bind finds each required view
 * by resource id in the source, casts it to the field's type and assigns it, and unbind sets the
 * same seven fields back to null so the activity no longer holds them.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupMemberActivity$$ViewBinder<T extends com.cyveren.running.group.activity.GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and reuse one local; if an id is missing, the quoted field name
   * goes into the error and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.member_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.member_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.member_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.member_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.member_choose, "field 'imageChoose'");
    target.imageChoose = finder.castView(view, R.id.member_choose, "field 'imageChoose'");
    view = finder.findRequiredView(source, R.id.member_search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.member_search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
  }

  /**
   * Must clear exactly what bind assigns; a field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.imageChoose = null;
    target.searchLayout = null;
    target.search_et = null;
  }
}
