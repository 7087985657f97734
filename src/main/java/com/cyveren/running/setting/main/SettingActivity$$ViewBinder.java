/*
 * Connects SettingActivity's annotated fields and click handlers to the views of its inflated
 * layout, and clears those fields again. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's type and stores it on target. Three ids also get a
 * debouncing click listener that calls a target method. unbind nulls every field that bind
 * assigned, and ButterKnife.bind(this) in SettingActivity.onCreate is what reaches bind here.
 */
package com.cyveren.running.setting.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.myprofile.widget.ContinueTouchView;

/**
 * T is bounded by SettingActivity, so the same binder can fill the fields of a subclass instance.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches (the activity here) and target receives the views.
   * findRequiredView throws, quoting the description text, when an id is absent from the layout,
   * so the layout must contain every id looked up below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accout_safe_layout, "field 'accountSafeView'");
    // castView casts to the field's declared type, here TextView. A layout view of another type
    // makes it throw with the same field description rather than a bare ClassCastException.
    target.accountSafeView = finder.castView(view, R.id.accout_safe_layout, "field 'accountSafeView'");
    view = finder.findRequiredView(source, R.id.quit_btn, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.quit_btn, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.into_setting_btn, "field 'mIntoSettingBtn'");
    target.mIntoSettingBtn = finder.castView(view, R.id.into_setting_btn, "field 'mIntoSettingBtn'");
    view = finder.findRequiredView(source, R.id.fun_comment_paopao_tv, "field 'favourable_comment'");
    target.favourable_comment = finder.castView(view, R.id.fun_comment_paopao_tv, "field 'favourable_comment'");
    view = finder.findRequiredView(source, R.id.feed_back_tv, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feed_back_tv, "field 'feedback'");
    view = finder.findRequiredView(source, R.id.now_version_tv, "field 'version'");
    target.version = finder.castView(view, R.id.now_version_tv, "field 'version'");
    view = finder.findRequiredView(source, R.id.currentversion, "field 'currentversion'");
    target.currentversion = finder.castView(view, R.id.currentversion, "field 'currentversion'");
    view = finder.findRequiredView(source, R.id.clear_cache_tv, "field 'clearcache'");
    target.clearcache = finder.castView(view, R.id.clear_cache_tv, "field 'clearcache'");
    view = finder.findRequiredView(source, R.id.is_voice_remind_toggle, "field 'mRunVoiceBtn'");
    target.mRunVoiceBtn = finder.castView(view, R.id.is_voice_remind_toggle, "field 'mRunVoiceBtn'");
    view = finder.findRequiredView(source, R.id.is_accept_msg_push_toggle, "field 'mPushMsgBtn'");
    target.mPushMsgBtn = finder.castView(view, R.id.is_accept_msg_push_toggle, "field 'mPushMsgBtn'");
    view = finder.findRequiredView(source, R.id.is_public_run_recording_toggle, "field 'mPublicRecordBtn'");
    target.mPublicRecordBtn = finder.castView(view, R.id.is_public_run_recording_toggle, "field 'mPublicRecordBtn'");
    view = finder.findRequiredView(source, R.id.dynamic_display_location_toggle, "field 'mDisplayLocationBtn'");
    target.mDisplayLocationBtn = finder.castView(view, R.id.dynamic_display_location_toggle, "field 'mDisplayLocationBtn'");
    view = finder.findRequiredView(source, R.id.is_auto_share_running_toggle, "field 'mAutoShareBtn'");
    target.mAutoShareBtn = finder.castView(view, R.id.is_auto_share_running_toggle, "field 'mAutoShareBtn'");
    view = finder.findRequiredView(source, R.id.is_auto_play_in_wifi_toggle, "field 'mAutoPlayBtn'");
    target.mAutoPlayBtn = finder.castView(view, R.id.is_auto_play_in_wifi_toggle, "field 'mAutoPlayBtn'");
    view = finder.findRequiredView(source, R.id.close_screen_orientation_layout, "field 'mLockShowBtn'");
    target.mLockShowBtn = finder.castView(view, R.id.close_screen_orientation_layout, "field 'mLockShowBtn'");
    view = finder.findRequiredView(source, R.id.orientation_tv, "field 'mLockShowText'");
    target.mLockShowText = finder.castView(view, R.id.orientation_tv, "field 'mLockShowText'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back_action_image, "field 'mBack'");
    // The description names both the field and the method because this one view feeds both, and
    // the same found view is reused for the listener below.
    view = finder.findRequiredView(source, R.id.miui_setting_layout, "field 'mMiuiSetView' and method 'miuiSetOnClick'");
    target.mMiuiSetView = finder.castView(view, R.id.miui_setting_layout, "field 'mMiuiSetView'");
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself, so a
    // quick double tap calls miuiSetOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.miuiSetOnClick();
      }
    });
    // The divider field is declared as a plain View, so it is stored without a castView step.
    view = finder.findRequiredView(source, R.id.miui_vidider, "field 'mMiuiSetViewDivider'");
    target.mMiuiSetViewDivider = view;
    view = finder.findRequiredView(source, R.id.stop_be_killed_setting_layout, "field 'mStopBeKilledView' and method 'stopBeKilledOnClick'");
    target.mStopBeKilledView = finder.castView(view, R.id.stop_be_killed_setting_layout, "field 'mStopBeKilledView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stopBeKilledOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.stop_be_killed_vidider, "field 'mStopBeKilledDivider'");
    target.mStopBeKilledDivider = view;
    view = finder.findRequiredView(source, R.id.muti_language, "field 'mutiLanguage'");
    target.mutiLanguage = finder.castView(view, R.id.muti_language, "field 'mutiLanguage'");
    // off_line_map has only a handler and no field, so unbind has nothing of its to null and its
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.off_line_map, "method 'onClickOffLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOffLine();
      }
    });
  }

  /**
   * Nulls each of the 22 view references assigned in bind, so target no longer holds the views;
   * the click listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.accountSafeView = null;
    target.btnExit = null;
    target.mIntoSettingBtn = null;
    target.favourable_comment = null;
    target.feedback = null;
    target.version = null;
    target.currentversion = null;
    target.clearcache = null;
    target.mRunVoiceBtn = null;
    target.mPushMsgBtn = null;
    target.mPublicRecordBtn = null;
    target.mDisplayLocationBtn = null;
    target.mAutoShareBtn = null;
    target.mAutoPlayBtn = null;
    target.mLockShowBtn = null;
    target.mLockShowText = null;
    target.mBack = null;
    target.mMiuiSetView = null;
    target.mMiuiSetViewDivider = null;
    target.mStopBeKilledView = null;
    target.mStopBeKilledDivider = null;
    target.mutiLanguage = null;
  }
}
