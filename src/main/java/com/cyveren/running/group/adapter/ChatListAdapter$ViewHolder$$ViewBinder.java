/*
 * Fills the five view fields of a ChatListAdapter row holder from the inflated row and clears them
 * on unbind. Every lookup is required, so a row layout that lacks any of these ids fails at bind
 * time rather than later in getView.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChatListAdapter$ViewHolder$$ViewBinder<T extends ChatListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears in the error raised when the id is missing or the cast to the
    // field type fails.
    view = finder.findRequiredView(source, R.id.member_user_name_view, "field 'name'");
    target.name = finder.castView(view, R.id.member_user_name_view, "field 'name'");
    view = finder.findRequiredView(source, R.id.chat_date, "field 'date'");
    target.date = finder.castView(view, R.id.chat_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.chat_content, "field 'content'");
    target.content = finder.castView(view, R.id.chat_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.member_avarta_img, "field 'image'");
    target.image = finder.castView(view, R.id.member_avarta_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.chat_item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.chat_item_layout, "field 'itemLayout'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.date = null;
    target.content = null;
    target.image = null;
    target.itemLayout = null;
  }
}
