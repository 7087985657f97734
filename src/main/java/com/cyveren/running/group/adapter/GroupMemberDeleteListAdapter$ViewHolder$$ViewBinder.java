/*
 * Fills the five view fields of a member-delete row holder by finding each view by its layout id
 * in the source and casting it to the field's type, and clears them all again in unbind.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupMemberDeleteListAdapter$ViewHolder$$ViewBinder<T extends GroupMemberDeleteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the row
   * layout must contain all five ids before any field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_user_name_view, "field 'name'");
    target.name = finder.castView(view, R.id.member_user_name_view, "field 'name'");
    view = finder.findRequiredView(source, R.id.member_sex_age_label, "field 'sex'");
    target.sex = finder.castView(view, R.id.member_sex_age_label, "field 'sex'");
    view = finder.findRequiredView(source, R.id.member_level_number, "field 'lv'");
    target.lv = finder.castView(view, R.id.member_level_number, "field 'lv'");
    view = finder.findRequiredView(source, R.id.member_avarta_img, "field 'image'");
    target.image = finder.castView(view, R.id.member_avarta_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.member_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.member_check, "field 'checkBox'");
  }

  /**
   * Drops every view reference so the holder stops pointing at the released layout.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.lv = null;
    target.image = null;
    target.checkBox = null;
  }
}
