/*
 * Connects the thirteen view fields of ChatSetActivity to their layout ids in bind, and attaches
 * click handlers to five of those views. Each clickable view gets a DebouncingOnClickListener that
 * forwards to an activity method: the profile area to toPersonHome, the alias row to toSetAlias,
 * the image area to toViewChatImage, the record area to toClearChatRecord and the complain row to
 * toComplain. The three toggles get no listener here, because ChatSetActivity registers itself for
 * them in initLayout. unbind sets all thirteen fields back to null.
 */
package com.cyveren.running.communicate.chat.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ChatSetActivity$$ViewBinder<T extends ChatSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout. The description names
    // both the field and the method, so the error shows what needed the view.
    view = finder.findRequiredView(source, R.id.chat_set_profile_layout, "field 'mProfileLayout' and method 'toPersonHome'");
    target.mProfileLayout = finder.castView(view, R.id.chat_set_profile_layout, "field 'mProfileLayout'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on the profile area starts the home page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final, so each anonymous listener can capture it and call the activity method
        // later.
        target.toPersonHome();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_set_avarta_img, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.chat_set_avarta_img, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.chat_set_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.chat_set_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.chat_set_age, "field 'mUserAge'");
    target.mUserAge = finder.castView(view, R.id.chat_set_age, "field 'mUserAge'");
    view = finder.findRequiredView(source, R.id.chat_set_level_number, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.chat_set_level_number, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.chat_set_nick, "field 'mUserNick'");
    target.mUserNick = finder.castView(view, R.id.chat_set_nick, "field 'mUserNick'");
    view = finder.findRequiredView(source, R.id.chat_set_alias, "field 'mAliasLayout' and method 'toSetAlias'");
    target.mAliasLayout = finder.castView(view, R.id.chat_set_alias, "field 'mAliasLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSetAlias();
      }
    });
    // The toggles are bound only as fields; the activity attaches its own OnCheckedChangeListener
    // after binding.
    view = finder.findRequiredView(source, R.id.chat_set_msg_push_toggle, "field 'mMessagePushToggle'");
    target.mMessagePushToggle = finder.castView(view, R.id.chat_set_msg_push_toggle, "field 'mMessagePushToggle'");
    view = finder.findRequiredView(source, R.id.chat_set_stick_toggle, "field 'mStickToggle'");
    target.mStickToggle = finder.castView(view, R.id.chat_set_stick_toggle, "field 'mStickToggle'");
    view = finder.findRequiredView(source, R.id.chat_set_image_layout, "field 'mChatImageLayout' and method 'toViewChatImage'");
    target.mChatImageLayout = finder.castView(view, R.id.chat_set_image_layout, "field 'mChatImageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toViewChatImage();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_set_record_layout, "field 'mChatRecordLayout' and method 'toClearChatRecord'");
    target.mChatRecordLayout = finder.castView(view, R.id.chat_set_record_layout, "field 'mChatRecordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClearChatRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_set_shield_toggle, "field 'mShieldToggle'");
    target.mShieldToggle = finder.castView(view, R.id.chat_set_shield_toggle, "field 'mShieldToggle'");
    view = finder.findRequiredView(source, R.id.chat_set_complain, "field 'mComplainLayout' and method 'toComplain'");
    target.mComplainLayout = finder.castView(view, R.id.chat_set_complain, "field 'mComplainLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toComplain();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears the field references only; the click listeners set in bind stay on the views
    // themselves.
    target.mProfileLayout = null;
    target.mHeadImage = null;
    target.mUserName = null;
    target.mUserAge = null;
    target.mUserLevel = null;
    target.mUserNick = null;
    target.mAliasLayout = null;
    target.mMessagePushToggle = null;
    target.mStickToggle = null;
    target.mChatImageLayout = null;
    target.mChatRecordLayout = null;
    target.mShieldToggle = null;
    target.mComplainLayout = null;
  }
}
