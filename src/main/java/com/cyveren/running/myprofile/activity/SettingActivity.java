/*
 * Settings screen for the running app. onCreate shows the layout and binds the views. It then
 * builds a quit-confirmation dialog tied to the activity's handler, registers listeners in
 * initLayout and fills the toggles from the stored AppConfigInfo in updateView. Each toggle change
 * rewrites and saves that config and, for most toggles, records a 0/1 copy in an int field that
 * submitData posts to the server. Screen orientation is chosen in LockSetActivity and comes back
 * through onActivityResult under request code 0. The remaining rows open other screens or clear
 * caches.
 */
package com.cyveren.running.myprofile.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.device.MiuiUtils;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.ConfirmDialogFragment;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.FileUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.fragment.RunMIUISetRequestDialog;
import com.cyveren.running.myprofile.widget.ContinueTouchView;
import com.loopj.android.http.RequestParams;

import io.rong.imageloader.core.ImageLoader;

/**
 * The handler subclass field triggers the HandlerLeak lint warning. Class objects passed to
 * openActivityByName are raw types, which triggers the rawtypes warning.
 */
@SuppressLint("HandlerLeak")
@SuppressWarnings("rawtypes")
public class SettingActivity extends WithCommonBarActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ContinueTouchView.ClickTimesListener {
	@Bind(R.id.accout_safe_layout) TextView accountSafeView;// 安全
	@Bind(R.id.quit_btn) Button btnExit;//退出
	@Bind(R.id.into_setting_btn)ContinueTouchView mIntoSettingBtn;
	@Bind(R.id.fun_comment_paopao_tv) TextView favourable_comment;//好评
	@Bind(R.id.feed_back_tv) TextView feedback;//反馈意见
	@Bind(R.id.now_version_tv) LinearLayout version;//当前版本
	@Bind(R.id.currentversion) TextView currentversion;
	@Bind(R.id.clear_cache_tv) TextView clearcache;//清除缓存
	@Bind(R.id.is_voice_remind_toggle)ToggleButton mRunVoiceBtn;
	@Bind(R.id.is_accept_msg_push_toggle)ToggleButton mPushMsgBtn;
	@Bind(R.id.is_public_run_recording_toggle)ToggleButton mPublicRecordBtn;
	@Bind(R.id.dynamic_display_location_toggle)ToggleButton mDisplayLocationBtn;
	@Bind(R.id.is_auto_share_running_toggle)ToggleButton mAutoShareBtn;
	@Bind(R.id.is_auto_play_in_wifi_toggle)ToggleButton mAutoPlayBtn;
	@Bind(R.id.close_screen_orientation_layout)RelativeLayout mLockShowBtn;
	@Bind(R.id.orientation_tv)TextView mLockShowText;
	@Bind(R.id.back_action_image) ImageView mBack;
	@Bind(R.id.miui_setting_layout) TextView mMiuiSetView;
	@Bind(R.id.miui_vidider) View mMiuiSetViewDivider;
	public static final String TAG = "SettingActivity";
	/**
	 * Set to this in onCreate; used as the Intent context when opening the feedback screen.
	 */
	Context mContext;
	/**
	 * Confirmation shown by the quit button. It is created once in onCreate and reused on every
	 * click.
	 */
	ConfirmDialogFragment TipDialogFragment;
	public SharedPreferences abSharedPreferences = null;
	/**
	 * Shared by the rate-app, feedback and about clicks. The rate-app and about clicks replace it,
	 * while the feedback click only sets a class on whatever Intent is stored here.
	 */
	private Intent intent ;
	UserInfoEntity userInfoEntity;
	/**
	 * Given to TipDialogFragment in onCreate.
	 */
	private Handler mHandle = new SettingHandler(this);

	/**
	 * Each holds 0 or 1, mirroring a toggle as set in onCheckedChanged, and is read by submitData.
	 * All start at 0 and are written only when the matching toggle fires.
	 */
	int msgPush;
	int open;
	int location;
	int voice;
	int lock;
	int video;
	public SettingActivity() {}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_setting);
		userInfoEntity = UserManager.getCurrentUser();
		// Must come before initLayout and updateView, which use the bound fields immediately.
		ButterKnife.bind(this);
		setToolbarTitle(getString(R.string.setting));
		//退出dialog
		TipDialogFragment = new ConfirmDialogFragment();
		TipDialogFragment.setmHandler(mHandle);
		TipDialogFragment.setMessage(getString(R.string.is_back_login));
		mContext = this;
		intent = new Intent();
		// Listeners are registered before updateView sets the toggles. Each setChecked that
		// changes a toggle's state therefore runs onCheckedChanged, which saves the config and
		// sets the matching int to 1.
		initLayout();
		updateView();
	}
	
	@Override
	protected void initLayout() {
		// The MIUI settings row and its divider are shown only on MIUI devices and hidden (GONE)
		// elsewhere.
		if (MiuiUtils.isMiui()) {
			mMiuiSetViewDivider.setVisibility(View.VISIBLE);
			mMiuiSetView.setVisibility(View.VISIBLE);
		}else{
			mMiuiSetViewDivider.setVisibility(View.GONE);
			mMiuiSetView.setVisibility(View.GONE);
		}
		
		accountSafeView.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		// This row reports repeated taps instead of single clicks; onClickTimesMax handles it.
		mIntoSettingBtn.setListener(this);
		favourable_comment.setOnClickListener(this);
		feedback.setOnClickListener(this);
		version.setOnClickListener(this);
		clearcache.setOnClickListener(this);
		mLockShowBtn.setOnClickListener(this);
		mPushMsgBtn.setOnCheckedChangeListener(this);
		mPublicRecordBtn.setOnCheckedChangeListener(this);
		mDisplayLocationBtn.setOnCheckedChangeListener(this);
		mRunVoiceBtn.setOnCheckedChangeListener(this);
		mAutoShareBtn.setOnCheckedChangeListener(this);
		mAutoPlayBtn.setOnCheckedChangeListener(this);
		// The back arrow uses its own listener rather than this activity's onClick.
		mBack.setOnClickListener(new BackClickListener(this));
	}
	
	protected void updateView(){
		AppConfigInfo configInfo = UserManager.getAppConfigInfo();
		mPushMsgBtn.setChecked(configInfo.isPushEnable());
		mPublicRecordBtn.setChecked(configInfo.isOpenRecord());
		mDisplayLocationBtn.setChecked(configInfo.isShowLocation());
		mRunVoiceBtn.setChecked(configInfo.isVoiceAnounce());
		mAutoShareBtn.setChecked(configInfo.isAutoShare());
		mAutoPlayBtn.setChecked(configInfo.isAutoPlay());
		// A showType of 0 shows the vertical label, and any other value shows horizontal.
		// onActivityResult uses the same mapping.
		if (configInfo.getShowType()==0) {
			mLockShowText.setText(R.string.vertical);
		}else{
			mLockShowText.setText(R.string.horizontal);
		}
		
	}

	@OnClick(R.id.miui_setting_layout)
	protected void miuiSetOnClick(){
		// The dialog comes from getInstance, and its callback gets both this activity and the
		// dialog.
		RunMIUISetRequestDialog dialog=RunMIUISetRequestDialog.getInstance();
		dialog.setCallBack(new MiuiSetCallback(this,dialog));
		dialog.show(getSupportFragmentManager(),"show miuiset");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_screen_orientation_layout:
			Intent lockIntent=new Intent(this,LockSetActivity.class);		
			// Request code 0 is the case onActivityResult handles to refresh the orientation
			// label.
			startActivityForResult(lockIntent,0);
			break;
		//账户安全
        case R.id.accout_safe_layout:
            openActivityByName(AccountManagerActivity.class);
            break;
		case R.id.fun_comment_paopao_tv:
			// Opens the app-store page for the package id. With no store app installed,
			// ActivityNotFoundException is caught and logged, and nothing else happens.
			intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "com.cyveren.running"));           
			try {
				startActivity(intent);
				overridePendingTransition(R.anim.activity_global_open_enter, R.anim.activity_global_open_exit);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		//意见反馈
		case R.id.feed_back_tv:
			intent.setClass(mContext, FeedBackActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_global_open_enter, R.anim.activity_global_open_exit);
			break;	
		case R.id.now_version_tv:
			intent = new Intent(SettingActivity.this, AboutRunningActivity.class);
			startActivity(intent);
			break;
		// 清除图片缓存
		case R.id.clear_cache_tv:
			// The steps run in order, and the first exception skips the rest. The toast below
			// appears either way.
			try {
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				FileUtils.clearCache(SettingActivity.this);
				FileUtils.clearDirectory(GlobalContants.IMAGE_SD_PATH);
				FileUtils.clearDirectory(GlobalContants.APK_SD_PATH);
				FileUtils.clearDirectory(GlobalContants.VOIDEO_SD_PATH);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast.makeText(SettingActivity.this, "" + getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
			break;
		case R.id.quit_btn:
			TipDialogFragment.show(getSupportFragmentManager(), "SettingActivity");
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * A null class is ignored instead of building an Intent.
	 */
	private void openActivityByName(Class cls){
		if (cls != null) {
			Intent intent = new Intent(this, cls);
			startActivity(intent);
		}
	}

	@Override
	public void onClickTimesMax(int times) {
		startActivity(new Intent(this,AppSettingActivity.class));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each change reads the stored config, alters one flag and saves the whole object at the
		// end. Even an unknown id is saved back unchanged.
		AppConfigInfo configInfo = UserManager.getAppConfigInfo();
		switch (buttonView.getId()) {
		case R.id.is_accept_msg_push_toggle:
			if(!isChecked){
				configInfo.setIsPushEnable(false);
				msgPush=0;
			}else{
				configInfo.setIsPushEnable(true);	
				msgPush=1;
			}
			break;
		case R.id.is_public_run_recording_toggle:
			if(!isChecked){
				configInfo.setIsOpenRecord(false);
				open=0;
			}else{
				configInfo.setIsOpenRecord(true);
				open=1;
			}
			break;
		case R.id.dynamic_display_location_toggle:
			if(!isChecked){
				configInfo.setIsShowLocation(false);
				location=0;
			}else{
				configInfo.setIsShowLocation(true);
				location=1;
			}
			break;
		case R.id.is_voice_remind_toggle:
			if(!isChecked){
				configInfo.setVoiceAnounce(false);
				voice=0;
			}else{
				configInfo.setVoiceAnounce(true);
				voice=1;
			}
			break;
		// Auto-share only updates the config. It has no int field, so submitData sends no value
		// for it.
		case R.id.is_auto_share_running_toggle:
			configInfo.setIsAutoShare(isChecked);
			break;
		case R.id.is_auto_play_in_wifi_toggle:
			if(!isChecked){
				configInfo.setIsAutoPlay(false);
				video=0;
			}else{
				configInfo.setIsAutoPlay(true);
				video=1;
			}
			break;
		default:
			break;
		}
		UserManager.saveAppConfigInfo(configInfo);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as backing out of LockSetActivity, leave the label
		// unchanged.
		if (resultCode== RESULT_OK) {
			switch (requestCode) {
			case 0:
				// A missing "showType" extra defaults to 0 and so shows the vertical label.
				if (data.getIntExtra("showType", 0)==0) {
					mLockShowText.setText(R.string.vertical);
				}else{
					mLockShowText.setText(R.string.horizontal);
				}
				break;
			default:
				break;
			}
			
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for every message.
		return false;
	}
	/**
	 * Sends the current 0/1 toggle fields with the user's account id. For example, if push was
	 * enabled in the stored config, updateView's setChecked(true) set msgPush to 1. If push stayed
	 * off, msgPush was never written and is sent as 0.
	 */
	public void submitData() {
		RequestParams params = new RequestParams();
		params.put("accountId", UserManager.getCurrentUser().getId());//获取存在本地的accountId
		params.put("msgPush",msgPush);//消息推送
		params.put("open",open);
		params.put("location",location);//动态显示位置
		params.put("voice",voice);//语音提醒
		params.put("video",video);//视频自动播放
		//传递数据
		NetworkRequester.post(this, URLConstants.BASE_URL+"/basic/user/setup", params, new SubmitCallback(this));
	}
}
