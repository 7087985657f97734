/*
 * Connects ChatImageRecordActivity's tip and gridView fields to the chat_set_tip and
 * chat_set_image_list views in bind, and sets both back to null in unbind. findRequiredView stops
 * bind when either id is missing, and the quoted field text appears in its message.
 */
package com.cyveren.running.communicate.chat.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChatImageRecordActivity$$ViewBinder<T extends ChatImageRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_set_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.chat_set_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.chat_set_image_list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.chat_set_image_list, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.tip = null;
    target.gridView = null;
  }
}
