/*
 * Fills the five view fields of a group-notice row holder by finding each view by its layout id in
 * the source and casting it to the field's type, and clears them all again in unbind.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupNoticeAdapter$ViewHolder$$ViewBinder<T extends GroupNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so
   * list_item_groupnotice-style rows must contain all five ids before binding succeeds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_groupNotice_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_groupNotice_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_groupNotice_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_groupNotice_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_groupNotice_date, "field 'date'");
    target.date = finder.castView(view, R.id.item_groupNotice_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.item_groupNotice_image, "field 'image'");
    target.image = finder.castView(view, R.id.item_groupNotice_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.item_groupNotice_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_groupNotice_content, "field 'content'");
  }

  /**
   * Drops every view reference so the holder stops pointing at the released layout.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.date = null;
    target.image = null;
    target.content = null;
  }
}
