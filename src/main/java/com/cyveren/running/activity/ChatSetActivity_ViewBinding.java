/*
 * Connects ChatSetActivity's bound fields to views found under a root view and routes clicks from
 * five views to onViewClicked through debouncing listeners. The five views are the back icon and
 * the profile, alias, clear-history and background rows. Each of these is also stored here so
 * unbind can remove its listener; the background row has no field in the activity and is
 * referenced only here. unbind drops the target reference first, so a second call throws, then
 * nulls every activity field and detaches the five listeners.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class ChatSetActivity_ViewBinding implements Unbinder {
  private ChatSetActivity target;

  /**
   * The View fields hold the clickable views for unbind; views without a listener need no
   * reference here.
   */
  private View view2131296319;

  private View view2131296449;

  private View view2131296455;

  private View view2131296447;

  private View view2131296454;

  @UiThread
  public ChatSetActivity_ViewBinding(ChatSetActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSetActivity_ViewBinding(final ChatSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike on the black-list screen, the title here gets no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.chatSetAvartaImg = Utils.findRequiredViewAsType(source, R.id.chat_set_avarta_img, "field 'chatSetAvartaImg'", CircleImageView.class);
    target.chatSetPaopaoNumber = Utils.findRequiredViewAsType(source, R.id.chat_set_paopao_number, "field 'chatSetPaopaoNumber'", ImageView.class);
    target.chatSetUserName = Utils.findRequiredViewAsType(source, R.id.chat_set_user_name, "field 'chatSetUserName'", TextView.class);
    target.chatSetInfoLayout = Utils.findRequiredViewAsType(source, R.id.chat_set_info_layout, "field 'chatSetInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_set_profile_layout, "field 'chatSetProfileLayout' and method 'onViewClicked'");
    target.chatSetProfileLayout = Utils.castView(view, R.id.chat_set_profile_layout, "field 'chatSetProfileLayout'", RelativeLayout.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_set_alias, "field 'chatSetAlias' and method 'onViewClicked'");
    target.chatSetAlias = Utils.castView(view, R.id.chat_set_alias, "field 'chatSetAlias'", RelativeLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggles get no listener here; the activity attaches its own OnCheckedChangeListener in
    // initView.
    target.chatSetMsgPushToggle = Utils.findRequiredViewAsType(source, R.id.chat_set_msg_push_toggle, "field 'chatSetMsgPushToggle'", CheckBox.class);
    target.chatSetMsgPushLayout = Utils.findRequiredViewAsType(source, R.id.chat_set_msg_push_layout, "field 'chatSetMsgPushLayout'", RelativeLayout.class);
    target.chatSetStickToggle = Utils.findRequiredViewAsType(source, R.id.chat_set_stick_toggle, "field 'chatSetStickToggle'", CheckBox.class);
    target.chatSetStickLayout = Utils.findRequiredViewAsType(source, R.id.chat_set_stick_layout, "field 'chatSetStickLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_set_record_layout, "field 'chatSetRecordLayout' and method 'onViewClicked'");
    target.chatSetRecordLayout = Utils.castView(view, R.id.chat_set_record_layout, "field 'chatSetRecordLayout'", RelativeLayout.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatSetShieldToggle = Utils.findRequiredViewAsType(source, R.id.chat_set_shield_toggle, "field 'chatSetShieldToggle'", CheckBox.class);
    target.chatSetShield = Utils.findRequiredViewAsType(source, R.id.chat_set_shield, "field 'chatSetShield'", RelativeLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    // The background row is bound only for its click, so no cast or activity field is involved.
    view = Utils.findRequiredView(source, R.id.chat_set_bg, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSetActivity target = this.target;
    // Fails fast on a repeated unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.chatSetAvartaImg = null;
    target.chatSetPaopaoNumber = null;
    target.chatSetUserName = null;
    target.chatSetInfoLayout = null;
    target.chatSetProfileLayout = null;
    target.chatSetAlias = null;
    target.chatSetMsgPushToggle = null;
    target.chatSetMsgPushLayout = null;
    target.chatSetStickToggle = null;
    target.chatSetStickLayout = null;
    target.chatSetRecordLayout = null;
    target.chatSetShieldToggle = null;
    target.chatSetShield = null;
    target.tvRemarkName = null;

    // The stored views still hold the debouncing listeners, which reference the activity, so each
    // listener is cleared before its reference is dropped.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
