/*
 * Runs the app's settings screen: toggles for locally stored preferences, entries that open other
 * screens, cache clearing, logout and two device-dependent entries. onCreate inflates the layout,
 * binds views through ButterKnife, wires listeners in initLayout and fills the toggles from the
 * stored AppConfigInfo in updateView. It then asks a SettingController to load server-side
 * settings, which return through onLoadSuccess. Toggle changes are written back to AppConfigInfo
 * through UserManager, and the public-record toggle is also sent through the controller. Clicks
 * are split between onClick, registered in initLayout, and the @OnClick methods whose listeners
 * the binder installs.
 */
package com.cyveren.running.setting.main;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.cyveren.running.common.data.DataCleaner;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.system.MiuiUtils;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.utils.AppKillUtils;
import com.cyveren.running.common.utils.CacheUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.myprofile.activity.AboutRunningActivity;
import com.cyveren.running.myprofile.activity.AccountManagerActivity;
import com.cyveren.running.myprofile.activity.AppSettingActivity;
import com.cyveren.running.myprofile.activity.FeedBackActivity;
import com.cyveren.running.myprofile.activity.LockSetActivity;
import com.cyveren.running.myprofile.controllers.SettingController;
import com.cyveren.running.myprofile.controllers.SettingCallback;
import com.cyveren.running.myprofile.enums.SettingType;
import com.cyveren.running.myprofile.fragment.RunMIUISetRequestDialog;
import com.cyveren.running.myprofile.widget.ContinueTouchView;
import com.cyveren.running.setting.ChooselanguageActivity;
import com.cyveren.running.setting.offlinemap.downloading.activity.OfflineMapDownloadListActivity;
import com.openeyes.base.app.ActivityStack;

import io.rong.imageloader.core.ImageLoader;

import java.util.Map;

/**
 * The activity is its own click, checked-change, settings-callback and tap-count listener, so each
 * dispatch lands in a method below that switches on the view id.
 */
public class SettingActivity extends WithCommonBarActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, SettingCallback , ContinueTouchView.ClickTimesListener {

  public static final String TAG = "SettingActivity";
  @Bind(R.id.is_voice_remind_toggle)
  ToggleButton mRunVoiceBtn;
  @Bind(R.id.is_accept_msg_push_toggle)
  ToggleButton mPushMsgBtn;
  @Bind(R.id.is_public_run_recording_toggle)
  ToggleButton mPublicRecordBtn;
  @Bind(R.id.dynamic_display_location_toggle)
  ToggleButton mDisplayLocationBtn;
  @Bind(R.id.is_auto_share_running_toggle)
  ToggleButton mAutoShareBtn;
  @Bind(R.id.is_auto_play_in_wifi_toggle)
  ToggleButton mAutoPlayBtn;
  @Bind(R.id.quit_btn)
  Button btnExit;
  @Bind(R.id.orientation_tv)
  TextView mLockShowText;
  @Bind(R.id.close_screen_orientation_layout)
  RelativeLayout mLockShowBtn;
  @Bind(R.id.back_action_image)
  ImageView mBack;
  @Bind(R.id.fun_comment_paopao_tv)
  TextView favourable_comment;
  @Bind(R.id.feed_back_tv)
  TextView feedback;
  @Bind(R.id.now_version_tv)
  LinearLayout version;
  @Bind(R.id.accout_safe_layout)
  TextView accountSafeView;
  @Bind(R.id.clear_cache_tv)
  TextView clearcache;
  @Bind(R.id.currentversion)
  TextView currentversion;
  @Bind(R.id.miui_setting_layout)
  TextView mMiuiSetView;//MIUI 权限设置页入口
  @Bind(R.id.miui_vidider)
  View mMiuiSetViewDivider;//MIUI 权限设置中间的分割线
  @Bind(R.id.stop_be_killed_setting_layout)
  TextView mStopBeKilledView;//不被杀入口
  @Bind(R.id.stop_be_killed_vidider)
  View mStopBeKilledDivider;//不被杀分割线
  @Bind(R.id.muti_language)
  TextView mutiLanguage;
  /**
   * Reports back through onClickTimesMax by way of the listener set with setListener in
   * initLayout, not through a click listener.
   */
  @Bind(R.id.into_setting_btn)
  ContinueTouchView mIntoSettingBtn;
  /**
   * Created in onCreate only after updateView, so it is still null while updateView sets the
   * toggles; onCheckedChanged checks for that.
   */
  private SettingController mController;
  /**
   * Read once in onCreate; its id keys both the settings load and the public-record update.
   */
  private UserInfoEntity mUserInfo;


  /**
   * Starts cls with a plain explicit intent; a null class returns without building one.
   */
  private void openActivityByName(Class cls) {
    if(cls == null) {
      return;
    }
    Intent intent = new Intent(this, cls);
    startActivity(intent);
  }

  /**
   * Must run after ButterKnife.bind, since every field used here is set by the binder. Exactly one
   * of two entries, each with its divider, is visible: mMiuiSetView when MiuiUtils.isMiui() is
   * true, mStopBeKilledView otherwise.
   */
  @Override
  protected void initLayout() {
    if (MiuiUtils.isMiui()) {
      mMiuiSetViewDivider.setVisibility(View.VISIBLE);
      mMiuiSetView.setVisibility(View.VISIBLE);
      mStopBeKilledView.setVisibility(View.GONE);
      mStopBeKilledDivider.setVisibility(View.GONE);
    }else{
      mMiuiSetViewDivider.setVisibility(View.GONE);
      mMiuiSetView.setVisibility(View.GONE);
      mStopBeKilledView.setVisibility(View.VISIBLE);
      mStopBeKilledDivider.setVisibility(View.VISIBLE);
    }
    accountSafeView.setOnClickListener(this);
    btnExit.setOnClickListener(this);
    mIntoSettingBtn.setListener(this);
    favourable_comment.setOnClickListener(this);
    feedback.setOnClickListener(this);
    version.setOnClickListener(this);
    clearcache.setOnClickListener(this);
    mLockShowBtn.setOnClickListener(this);
    mutiLanguage.setOnClickListener(this);
    // These listeners are attached before updateView sets the toggles, so any setChecked there
    // that changes a state reaches onCheckedChanged and saves the same value back.
    mPushMsgBtn.setOnCheckedChangeListener(this);
    mPublicRecordBtn.setOnCheckedChangeListener(this);
    mDisplayLocationBtn.setOnCheckedChangeListener(this);
    mRunVoiceBtn.setOnCheckedChangeListener(this);
    mAutoShareBtn.setOnCheckedChangeListener(this);
    mAutoPlayBtn.setOnCheckedChangeListener(this);
  }

  /**
   * Shows a confirm dialog. On ensure it tries to open a fixed launcher activity in another
   * package, swallows the exception thrown when that component is absent, and dismisses in both
   * branches. dismissAllowingStateLoss avoids the exception a plain dismiss raises after the
   * activity state has been saved.
   */
  @OnClick(R.id.miui_setting_layout)
  protected void miuiSetOnClick(){
    final RunMIUISetRequestDialog dialog = RunMIUISetRequestDialog.getInstance(getString(R.string.miui_sleep),getString(R.string.miui_content),false);
    dialog.setCallBack(new RunMIUISetRequestDialog.RequestDialogCallback() {
      @Override public void ensure() {
        try {
          Intent intent = new Intent("android.intent.action.MAIN");
          intent.addCategory("android.intent.category.LAUNCHER");
          //ComponentName 第一个参数清单文件里的package，第二个参数全类名。(跟启动其他应用的方式一样)
          intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
          startActivity(intent);
        }catch(Exception e){

        }
        dialog.dismissAllowingStateLoss();
      }

      @Override public void cancel() {
        dialog.dismissAllowingStateLoss();
      }
    });
    dialog.show(getSupportFragmentManager(),"show miuiset");

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 0 is handled, the code used when onClick opens LockSetActivity; a
    // cancelled result leaves the label unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0:
          // showType 0 maps to the vertical label and any other value to horizontal, the same rule
          // as updateView; for example, a result of 1 shows horizontal.
          int showType = data.getIntExtra("showType", 0);
          if (showType == 0) {
            mLockShowText.setText(R.string.vertical);
          } else {
            mLockShowText.setText(R.string.horizontal);
          }
          break;
      }
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Reads the current config, changes at most one flag chosen by view id and saves once at the
    // end, so an unmatched id just saves the config unchanged.
    AppConfigInfo info = UserManager.getAppConfigInfo();
    switch (buttonView.getId()) {
      case R.id.is_voice_remind_toggle:
        if (!isChecked) {
          info.setVoiceAnounce(false);
        } else {
          info.setVoiceAnounce(true);
        }
        break;
      case R.id.is_accept_msg_push_toggle:
        if (!isChecked) {//关闭推送
          info.setIsPushEnable(false);
        } else {//开启推送
          info.setIsPushEnable(true);
        }
        break;
      case R.id.is_public_run_recording_toggle:
        // This is the only toggle that also goes to the server: checked sends 1 and unchecked
        // sends 0. While mController is null, during updateView in onCreate, only the local flag
        // is saved.
        if(mController != null) {
          mController.updateSetting(mUserInfo.getId(), SettingType.RECORDOPEN.toString(), (!isChecked) ? 0 : 1);
        }
        info.setIsOpenRecord(isChecked);
        break;
      case R.id.dynamic_display_location_toggle:
        if (!isChecked) {
          info.setIsShowLocation(false);
        } else {
          info.setIsShowLocation(true);
        }
        break;

      case R.id.is_auto_share_running_toggle:
        if (!isChecked) {
          info.setIsAutoShare(false);
        } else {
          info.setIsAutoShare(true);
        }
        break;

      case R.id.is_auto_play_in_wifi_toggle:
        if (!isChecked) {
          info.setIsAutoPlay(false);
        } else {
          info.setIsAutoPlay(true);
        }
        break;
    }
    UserManager.saveAppConfigInfo(info);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close_screen_orientation_layout:
        // Request code 0 ties this launch to the case in onActivityResult that updates
        // mLockShowText.
        startActivityForResult(new Intent(SettingActivity.this, LockSetActivity.class), 0);
        break;
      case R.id.muti_language:
        startActivity(new Intent(SettingActivity.this, ChooselanguageActivity.class));
        break;
      case R.id.accout_safe_layout:
        openActivityByName(AccountManagerActivity.class);
        break;
      case R.id.fun_comment_paopao_tv:
        // When no app handles the market URI, startActivity throws; that is caught and a toast is
        // shown instead.
        try {
          Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.cyveren.running"));
          startActivity(intent);
          overridePendingTransition(R.anim.activity_global_open_enter,R.anim.activity_global_open_exit);
        } catch (Exception e) {
          ToastUtils.getInstance().show("您的手机没有安装Android应用市场");
        }
        break;
      case R.id.feed_back_tv:
        startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
        overridePendingTransition(R.anim.activity_global_open_enter, R.anim.activity_global_open_exit);
        break;
      case R.id.now_version_tv:
        startActivity(new Intent(SettingActivity.this, AboutRunningActivity.class));
        break;
      case R.id.clear_cache_tv:
        // All six clears share one try, so a failure stops the ones after it, and the success
        // toast is shown either way.
        try {
          ImageLoader.getInstance().clearDiskCache();
          ImageLoader.getInstance().clearMemoryCache();
          CacheUtils.clearCache(this);
          CacheUtils.clearCache(GlobalContants.IMAGE_SD_PATH);
          CacheUtils.clearCache(GlobalContants.APK_SD_PATH);
          CacheUtils.clearCache(GlobalContants.VOIDEO_SD_PATH);
        } catch (Exception e) {
          e.printStackTrace();
        }
        Toast.makeText(this, "" + getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
        break;
      case R.id.quit_btn:
        // Builds the confirm dialog from the cancel and ensure labels and the logout question;
        // cancel does nothing.
        final PPDialogConfirm instance = PPDialogConfirm.getInstance(new ConfirmDialogEntity(getString(R.string.cancle), getString(R.string.ensure), getString(R.string.whether_login_out), ""));
        instance.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
            @Override
            public void onEnsure() {
              Intent intent = new Intent(SettingActivity.this, LoginActivity.class);

              // Ends the IM session, marks the user logged out and wipes user data before
              // navigating. It then pops the activity stack down to MainHomeActivity, starts
              // LoginActivity and finishes this screen.
              RongIMSetters.getInstance().logout();
              UserManager.setLoggedIn(false);
              DataCleaner.clearUserData();
              overridePendingTransition(R.anim.activity_global_open_enter, R.anim.activity_global_open_exit);
              ActivityStack.getInstance().popTo(MainHomeActivity.class);
              startActivity(intent);
              finish();
            }

            @Override
            public void onCancel() {

            }
          });
        instance.show(getSupportFragmentManager(),"show confrirm dialog");
        break;


    }
  }

  @OnClick(R.id.off_line_map)
  protected  void onClickOffLine(){
    openActivityByName(OfflineMapDownloadListActivity.class);
  }

  // Repeated taps on the hidden entry open the app settings page
  @Override
  public void onClickTimesMax(int times) {
    startActivity(new Intent(this, AppSettingActivity.class));

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // setContentView must come before ButterKnife.bind so the views exist to be found, and
    // mUserInfo is read before the controller needs its id.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    mUserInfo = UserManager.getCurrentUser();
    ButterKnife.bind(this);
    setToolbarTitle(getString(R.string.setting));
    initLayout();
    updateView();
    // Creating the controller after updateView keeps the setChecked calls there from triggering
    // updateSetting; server values arrive later through onLoadSuccess.
    mController = new SettingController(this, this);
    mController.loadSettings(mUserInfo.getId());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the controller created in onCreate; the null check covers a destroy before it was
    // assigned.
    if(mController != null) {
      mController.release();
    }
  }

  /**
   * Only the public-record toggle is taken from the server map, and a null map changes nothing. A
   * missing RECORDOPEN key counts as 1 and checks it; for example, 0 unchecks it and 2 checks it.
   * If the state changes, onCheckedChanged fires, sends the value back through mController and
   * saves it locally.
   */
  @Override public void onLoadSuccess(Map<String, Integer> settings) {
    if(settings != null) {
      int recordOpen = (settings.get(SettingType.RECORDOPEN.toString()) == null) ? 1 :
          settings.get(SettingType.RECORDOPEN.toString());

      mPublicRecordBtn.setChecked(recordOpen > 0);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.stop_be_killed_setting_layout)
  protected void stopBeKilledOnClick(){
    // Same dialog flow as miuiSetOnClick. On ensure it calls AppKillUtils.killBackgroundApps,
    // ignores any exception and dismisses either way.
    final RunMIUISetRequestDialog dialog = RunMIUISetRequestDialog.getInstance(getString(R.string.Running_kill),getString(R.string.kill_info),false);
    dialog.setCallBack(new RunMIUISetRequestDialog.RequestDialogCallback() {
      @Override public void ensure() {
        try {
         AppKillUtils.killBackgroundApps(SettingActivity.this);
        }catch(Exception e){

        }
        dialog.dismissAllowingStateLoss();
      }

      @Override public void cancel() {
        dialog.dismissAllowingStateLoss();
      }
    });
    dialog.show(getSupportFragmentManager(),"show miuiset");
  }

  /**
   * Copies each flag of the stored AppConfigInfo onto its toggle and sets the orientation label
   * with the same rule as onActivityResult, where 0 means vertical.
   */
  protected void updateView() {
    AppConfigInfo info = UserManager.getAppConfigInfo();
    mPushMsgBtn.setChecked(info.isPushEnable());
    mDisplayLocationBtn.setChecked(info.isShowLocation());
    mRunVoiceBtn.setChecked(info.isVoiceAnounce());
    mAutoShareBtn.setChecked(info.isAutoShare());
    mAutoPlayBtn.setChecked(info.isAutoPlay());
    mPublicRecordBtn.setChecked(info.isOpenRecord());
    if (info.getShowType() == 0) {
      mLockShowText.setText(R.string.vertical);
    } else {
      mLockShowText.setText(R.string.horizontal);
    }
  }


}
