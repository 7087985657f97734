/*
 * Binds the settings screen's views onto a SettingActivity instance and releases them again. bind
 * looks up each view by its resource id in the given source, casts it to the field's type and
 * stores it on the target. Only the MIUI settings entry also gets a click listener here. unbind
 * clears the same fields, so the two methods must list the same set of fields.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.myprofile.widget.ContinueTouchView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs before the activity touches any of these fields; initLayout and updateView dereference
	 * them directly.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView looks the view up by id in source, and castView converts it to the
		// field's declared type. The quoted description names the field in the error the library
		// raises if the view is absent or has the wrong type.
		target.accountSafeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.accout_safe_layout, "field 'accountSafeView'"), R.id.accout_safe_layout, "field 'accountSafeView'");
		target.btnExit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.quit_btn, "field 'btnExit'"), R.id.quit_btn, "field 'btnExit'");
		target.mIntoSettingBtn = (ContinueTouchView) finder.castView((View) finder.findRequiredView(source, R.id.into_setting_btn, "field 'mIntoSettingBtn'"), R.id.into_setting_btn, "field 'mIntoSettingBtn'");
		target.favourable_comment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fun_comment_paopao_tv, "field 'favourable_comment'"), R.id.fun_comment_paopao_tv, "field 'favourable_comment'");
		target.feedback = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feed_back_tv, "field 'feedback'"), R.id.feed_back_tv, "field 'feedback'");
		// The id here belongs to a LinearLayout in the layout, so the field is declared
		// LinearLayout rather than TextView.
		target.version = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.now_version_tv, "field 'version'"), R.id.now_version_tv, "field 'version'");
		target.currentversion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.currentversion, "field 'currentversion'"), R.id.currentversion, "field 'currentversion'");
		target.clearcache = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clear_cache_tv, "field 'clearcache'"), R.id.clear_cache_tv, "field 'clearcache'");
		target.mRunVoiceBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.is_voice_remind_toggle, "field 'mRunVoiceBtn'"), R.id.is_voice_remind_toggle, "field 'mRunVoiceBtn'");
		target.mPushMsgBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.is_accept_msg_push_toggle, "field 'mPushMsgBtn'"), R.id.is_accept_msg_push_toggle, "field 'mPushMsgBtn'");
		target.mPublicRecordBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.is_public_run_recording_toggle, "field 'mPublicRecordBtn'"), R.id.is_public_run_recording_toggle, "field 'mPublicRecordBtn'");
		target.mDisplayLocationBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_display_location_toggle, "field 'mDisplayLocationBtn'"), R.id.dynamic_display_location_toggle, "field 'mDisplayLocationBtn'");
		target.mAutoShareBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.is_auto_share_running_toggle, "field 'mAutoShareBtn'"), R.id.is_auto_share_running_toggle, "field 'mAutoShareBtn'");
		target.mAutoPlayBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.is_auto_play_in_wifi_toggle, "field 'mAutoPlayBtn'"), R.id.is_auto_play_in_wifi_toggle, "field 'mAutoPlayBtn'");
		target.mLockShowBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.close_screen_orientation_layout, "field 'mLockShowBtn'"), R.id.close_screen_orientation_layout, "field 'mLockShowBtn'");
		target.mLockShowText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orientation_tv, "field 'mLockShowText'"), R.id.orientation_tv, "field 'mLockShowText'");
		target.mBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'mBack'"), R.id.back_action_image, "field 'mBack'");
		// The MIUI view is held in a local because it is needed twice: once to fill the field and
		// once to receive the click listener.
		View view;
		// The description names both the field and the method 'miuiSetOnClick', so an error for
		// this id points at both.
		view = (View) finder.findRequiredView(source, R.id.miui_setting_layout, "field 'mMiuiSetView' and method 'miuiSetOnClick'");
		target.mMiuiSetView = (TextView) finder.castView(view, R.id.miui_setting_layout , "field 'mMiuiSetView'");
		// The listener is built from this binder and the target.
		view.setOnClickListener(
			new MiuiSetClickListener(this, target
			));
		// The divider is stored as a plain View, so no castView step is needed.
		target.mMiuiSetViewDivider = (View)finder.findRequiredView(source, R.id.miui_vidider , "field 'mMiuiSetViewDivider'");
	}

	@Override
	public void unbind(T target) {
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
		target.mMiuiSetViewDivider =null;
	}
}
