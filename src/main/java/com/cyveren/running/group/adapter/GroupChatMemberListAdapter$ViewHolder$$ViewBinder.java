/*
 * Assigns the five view fields of a GroupChatMemberListAdapter.ViewHolder from a row by id and
 * clears them on unbind. findRequiredView throws, naming the field in the quoted text, when an id
 * is not in the row. castView converts each found view to its field's type.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupChatMemberListAdapter$ViewHolder$$ViewBinder<T extends GroupChatMemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // itemLayout is the view that the adapter gives the row-wide click listener, apart from the
    // avatar.
    view = finder.findRequiredView(source, R.id.member_item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.member_item_layout, "field 'itemLayout'");
  }

  /**
   * Nulls exactly the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.lv = null;
    target.image = null;
    target.itemLayout = null;
  }
}
