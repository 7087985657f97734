/*
 * Lets the user prepare a live broadcast of a run: enter a title, choose who can see it and pick
 * at most one share channel, then ask the presenter to open the live session. The presenter
 * reports the user and the cached city and location through view callbacks, while the click
 * handlers and radio listener keep mSelectShareType and mDynamicAuthority current. When an apply
 * succeeds, the live and running ids go to RunServiceManager. Then either a share runs and each of
 * its callbacks continues to toLive, or, with no channel picked, toLive runs at once. toLive
 * publishes a dynamic with a static map picture and finishes the screen.
 */
package com.cyveren.running.pathlive.open;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.livemc.beans.ReadyCacheInfo;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.livemc.mvp.ReadyToLiveContract;
import com.cyveren.running.find.livemc.mvp.ReadyToLiveModel;
import com.cyveren.running.find.livemc.mvp.ReadyToLivePresenter;
import com.cyveren.running.pushdynamic.DynamicUserConverter;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.activity.DynamicPublishNotifier;
import com.cyveren.running.run.service.RunServiceManager;
import com.openeyes.base.mvp.BaseActivity;

import java.util.HashMap;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReadyToPathLiveActivity extends BaseActivity<ReadyToLivePresenter, ReadyToLiveModel> implements
        RadioGroup.OnCheckedChangeListener, PlatformActionListener, ReadyToLiveContract.View {

    public static final String KEY_RUNNING_ID = "runningId";
    public static final String KEY_EVENTID = "eventId";

    @Bind(R.id.inner_title_padding)
    View mInnerPaddingView;
    @Bind(R.id.location_text)
    TextView mCityView;
    @Bind(R.id.live_title)
    EditText mLiveTitleView;
    @Bind(R.id.visible_authority_layout)
    RadioGroup mAuthorityLayout;
    @Bind(R.id.live_tips)
    TextView mLiveTips;
    @Bind(R.id.share_tips_qq)
    TextView mShareQQView;
    @Bind(R.id.share_tips_wechat)
    TextView mShareWechatView;
    @Bind(R.id.share_tips_wechat_comments)
    TextView mShareWeCommnetsView;
    @Bind(R.id.share_tips_sina)
    TextView mShareSinaView;
    @Bind(R.id.qq)
    ImageView mQQShareView;
    @Bind(R.id.wechat)
    ImageView mWechatView;
    @Bind(R.id.wechat_comments)
    ImageView mWeChatCommentsView;
    @Bind(R.id.sina)
    ImageView mSinaView;

    /**
     * Set only in onApplyLiveSuccess. publishDynamic reads its id, so publishing must come after a
     * successful apply.
     */
    private ReadyLiveBean mApplyResult;

    /**
     * Index of the chosen share icon: 0 for qq, 1 for wechat, 2 for wechat_comments, 3 for sina,
     * and -1 for none. Starting at 2 preselects wechat_comments when initView first calls
     * updateShareBtns.
     */
    private int mSelectShareType = 2;
    /**
     * Visibility sent with the apply request and stored on the dynamic. It is 1 when all_visible
     * is checked and 2 for friends_visible, and it starts at 1.
     */
    private int mDynamicAuthority = 1;
    /**
     * Filled by onGetUserInfoSuccess. applyLive, the share text and publishDynamic all read it, so
     * they rely on that callback having arrived first.
     */
    private UserInfoEntity mUserInfo;
    private String mRunningId;

    /**
     * Cached city and location from onReadyCacheInfo. While it is null, getMapUrl falls back to a
     * fixed point.
     */
    private ReadyCacheInfo mReadyInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInitLayout();
    }

    public void showLoading(String loadingText) {

    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("Share", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Makes the status bar see-through and sizes mInnerPaddingView to the bar's height so the
     * content starts below it. On API 21 and up the window draws a transparent bar over a
     * full-screen layout, and on 19 and 20 the translucent-status flag gives the same overlap.
     * Below 19 nothing overlaps, so the spacer gets height 0.
     */
    public void preInitLayout() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int height;
        if (Build.VERSION.SDK_INT >= 19) {
            height = getStatusBarHeight(this);
        } else {
            height = 0;
        }
        mPaddingHeight = height;
        // New RelativeLayout params replace whatever params the spacer had, keeping only full
        // width and the computed height.
        mInnerPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ready_to_path_live;
    }

    @Override
    protected void initPresenter() {
        // attachView comes before the two loads so the presenter already holds this view and the
        // model when they report back.
        mPresenter.attachView(this, mModel);
        mPresenter.loadUserInfo();
        mPresenter.loadReadyCacheInfo();
        Intent intent = getIntent();
        mRunningId = intent.getStringExtra("runningId");
    }


    /**
     * Builds an AMap static-map URL centred on the cached location, longitude first, at zoom 16,
     * scale 2 and a 520 by 520 size. With no cache, or a cache without a LatLng, it uses a fixed
     * fallback coordinate, so the URL always carries a location.
     */
    private String getMapUrl(){
        LatLng latlng = null;
        if(mReadyInfo != null){
            latlng = mReadyInfo.getLatLng();
        }
        if(latlng == null){
            latlng = new LatLng(30.309098,120.131947);
        }
        return "http://restapi.amap.com/v3/staticmap?location="+latlng.longitude+","+latlng.latitude+"&zoom=16&scale=2&size=520*520&key=YOUR_AMAP_KEY";
    }


    /**
     * Fills a dynamic from the title, visibility, map URL, city, user and live id, with a fresh
     * random UUID as its id and the current time to the second. It needs mUserInfo and
     * mApplyResult set, which holds when it is reached through toLive after onApplyLiveSuccess.
     */
    private void publishDynamic(){
        String liveTitle = mLiveTitleView.getText().toString().trim();
        DynamicEntity dynamicEntity = new DynamicEntity();
        dynamicEntity.setType(6);
        dynamicEntity.setAccountId(mUserInfo.getId());
        dynamicEntity.setContent(liveTitle);
        dynamicEntity.setShowType(mDynamicAuthority);
        dynamicEntity.setPicture(getMapUrl());
        dynamicEntity.setVersionFlag(1);
        dynamicEntity.setUser(DynamicUserConverter.convert(mUserInfo));
        dynamicEntity.setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        dynamicEntity.setId(UUID.randomUUID().toString());
        dynamicEntity.setCity(mCityView.getText().toString().trim());
        dynamicEntity.setLiveId(mApplyResult.getId());

        // save the dynamic in the background, then push it and close on the main thread
        Observable.just(dynamicEntity)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<DynamicEntity, DynamicEntity>() {
                    @Override
                    public DynamicEntity call(DynamicEntity dynamicEntity) {
                        UserManager.saveDynamic(dynamicEntity);
                        return dynamicEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DynamicEntity>() {
                    @Override
                    public void call(DynamicEntity dynamicEntity) {
                        // The push service gets the application object rather than this activity,
                        // which is finished on the next line. notifyPublished then runs after
                        // finish, still on the main thread.
                        PushZDynamicService.start(RunningApplication.getInstance(), dynamicEntity);
                        ReadyToPathLiveActivity.this.finish();
                        DynamicPublishNotifier.getInstance().notifyPublished(dynamicEntity);
                    }
                });
    }

    /**
     * For types 0 to 3 exactly one icon is activated and only its tip is shown. With -1 every icon
     * is inactive and every tip is gone, and onShareClick reads this activated state back.
     */
    private void updateShareBtns() {
        mQQShareView.setActivated(mSelectShareType == 0);
        mWechatView.setActivated(mSelectShareType == 1);
        mWeChatCommentsView.setActivated(mSelectShareType == 2);
        mSinaView.setActivated(mSelectShareType == 3);

        mShareQQView.setVisibility(mSelectShareType == 0 ? View.VISIBLE : View.GONE);
        mShareWechatView.setVisibility(mSelectShareType == 1 ? View.VISIBLE : View.GONE);
        mShareWeCommnetsView.setVisibility(mSelectShareType == 2 ? View.VISIBLE : View.GONE);
        mShareSinaView.setVisibility(mSelectShareType == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        updateShareBtns();
        mAuthorityLayout.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.close)
    protected void cancelLive(){
        finish();
    }

    @OnClick(R.id.start_btn)
    protected void applyLive() {
        String liveTitle = mLiveTitleView.getText().toString().trim();
        // An empty or whitespace-only title shows a toast and sends no request.
        if (TextUtils.isEmpty(liveTitle)) {
            ToastUtils.getInstance().show("直播标题不能为空！");
        } else {
            String city = mCityView.getText().toString().trim();
            String token = "";
            mPresenter.applyLive(token, mUserInfo.getId(), liveTitle, city, mRunningId, mDynamicAuthority, 1);
            showLoading("直播正在申请中...");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves mDynamicAuthority unchanged.
        if (group.equals(mAuthorityLayout)) {
            switch (checkedId) {
                case R.id.all_visible:
                    mDynamicAuthority = 1;
                    break;
                case R.id.friends_visible:
                    mDynamicAuthority = 2;
                    break;
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoEntity user) {
        mUserInfo = user;
    }

    @Override
    public void onReadyCacheInfo(ReadyCacheInfo info) {
        // The shown city is read back from this text view for both the apply request and the
        // dynamic, so whatever the view holds at that moment is what gets sent.
        mCityView.setText(info.getCity());
        mReadyInfo = info;
    }

    //开始直播的时候要保存直播Id，无论哪种通知方式
    @Override
    public void onApplyLiveSuccess(ReadyLiveBean result) {
        // The result is stored first so publishDynamic can read the live id whichever path later
        // reaches toLive.
        mApplyResult = result;
        RunServiceManager.getInstance().setPathLiving(true);
        RunServiceManager.getInstance().setLiveId(result.getId());
        RunServiceManager.getInstance().setRunningId(result.getRunningId());
        Log.e("RunGps", "RunGps" + result.getShowType());

        // The running and live ids are broadcast only when the result has a non-empty running id;
        // otherwise only RunServiceManager receives them.
        if (!TextUtils.isEmpty(result.getRunningId())) {
            Intent intent = new Intent("run_status_update_running_id");
            intent.putExtra("key_running_id", result.getRunningId());
            intent.putExtra("key_live_id", result.getId());
            sendBroadcast(intent);
        }

        // Any value from 0 to 3 starts a share, and its complete, error or cancel callback leads
        // to toLive, while -1 skips sharing and publishes at once. For example, with the default 2
        // the share goes to the wechat_comments channel and publishing waits for that callback.
        if(mSelectShareType >= 0){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            sp.setTitle(RunShareFragmentDialog.getShareLivePathTitle(mUserInfo.getNick()));
            sp.setText(RunShareFragmentDialog.getSubShareTitle(mUserInfo.getNick(), result.getTitle(), mUserInfo.getRunningcode()));
            sp.setImageUrl(mUserInfo.getImage());
            sp.setUrl(URLConstants.WEB_BASE_URL + "/runRunning/liveRoute?liveId=" + result.getId());
            // Type 0 passes 4 to ShareHelper, while types 1, 2 and 3 pass their own number.
            switch (mSelectShareType){
                case 0:
                    ShareHelper.share(4, sp, this);
                    break;
                case 1:
                    ShareHelper.share(1, sp, this);

                    break;
                case 2:
                    ShareHelper.share(2, sp, this);
                    break;
                case 3:
                    ShareHelper.share(3, sp, this);
                    break;
            }
        }else {
            toLive();
        }
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.wechat_comments, R.id.sina})
    protected void onShareClick(View v){
        // Tapping the already activated icon clears the choice to -1, and tapping any other icon
        // switches to it. For example, starting from 2, tapping wechat_comments gives -1, then
        // tapping qq gives 0.
        if(v.isActivated()){
            mSelectShareType = -1;
        }else {
            switch (v.getId()){
                case R.id.qq:
                    mSelectShareType = 0;
                    break;
                case R.id.wechat:
                    mSelectShareType = 1;
                    break;
                case R.id.wechat_comments:
                    mSelectShareType = 2;
                    break;
                case R.id.sina:
                    mSelectShareType = 3;
                    break;
            }
        }
        updateShareBtns();
    }

    /**
     * All three share outcomes go to toLive, so the dynamic is published and the screen closes
     * whether the share succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        toLive();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        toLive();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        toLive();
    }

    /**
     * The single path into publishing, reached directly from onApplyLiveSuccess when no channel is
     * chosen or from a share callback otherwise.
     */
    protected void toLive(){
        publishDynamic();
    }
}
