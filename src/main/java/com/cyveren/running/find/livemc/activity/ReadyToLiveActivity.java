/*
 * Prepares a live broadcast: a KSYStreamer shows the camera preview while the user enters a title,
 * picks who may see the post and chooses at most one share platform, then the presenter is asked
 * to register the live. On success the live link is shared to the chosen platform. Each share
 * callback, or the no-share path, runs toLive, which stops the stream, saves and pushes a type 5
 * post and opens LiveMcActivity with the apply result and camera facing. mUserInfo and
 * mApplyResult are shared across these steps and must be set before publishDynamic runs.
 */
package com.cyveren.running.find.livemc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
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

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.cyveren.running.R;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.livemc.beans.ReadyCacheInfo;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.livemc.mvp.ReadyToLiveContract;
import com.cyveren.running.find.livemc.mvp.ReadyToLiveModel;
import com.cyveren.running.find.livemc.mvp.ReadyToLivePresenter;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.activity.DynamicPublishNotifier;
import com.cyveren.running.pushdynamic.DynamicUserConverter;
import com.openeyes.base.mvp.BaseActivity;

import java.util.HashMap;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReadyToLiveActivity extends BaseActivity<ReadyToLivePresenter, ReadyToLiveModel> implements RadioGroup.OnCheckedChangeListener, PlatformActionListener, ReadyToLiveContract.View {

    /**
     * 直播事件id
     */
    public static final String KEY_EVENTID = "eventId";

    //跑步id
    public static final String KEY_RUNNING_ID = "runningId";

    @Bind(R.id.inner_title_padding)
    View mInnerPaddingView;

    @Bind(R.id.location_text)
    TextView mCityView;

    @Bind(R.id.live_title)
    EditText mLiveTitleView;

    @Bind(R.id
            .visible_authority_layout)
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

    @Bind(R.id.camera_preview)
    GLSurfaceView mCameraView;

    @Bind(R.id.qq)
    ImageView mQQShareView;

    @Bind(R.id.wechat)
    ImageView mWechatView;
    @Bind(R.id.wechat_comments)
    ImageView mWeChatCommentsView;
    @Bind(R.id.sina)
    ImageView mSinaView;


    //选择的分享方式 0:QQ // 1：微信  // 2：朋友圈 // 3:新浪微博  //-1:不分享
    private int mSelectShareType = 2;

    /**
     * Sent with the apply request and stored as the post's showType: 1 while all_visible is
     * checked, 2 for friends_visible; any other checked id leaves it unchanged.
     */
    private int mDynamicAuthority = 1;

    /**
     * Kept in step with the streamer: initStreamer applies it and reads the real value back,
     * switchCamera flips it between 0 and 1, and publishDynamic passes it to LiveMcActivity.
     */
    private int mCameraFace = 0;

    private String mEventId;
    private UserInfoEntity mUserInfo;
    private String mRunningId;

    /**
     * Set in onApplyLiveSuccess before any share starts; it supplies the share link's liveId, the
     * post's liveId and the extra handed to LiveMcActivity.
     */
    private ReadyLiveBean mApplyResult;

    /**
     * True from a start tap until the apply request fails, so repeat taps send no second request.
     */
    private boolean mApplying;

    /**
     * Created in initStreamer; onResume, onPause, onDestroy and toLive use it without a null
     * check, so they rely on initView having run first.
     */
    private KSYStreamer mStreamer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ready_to_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInitLayout sizes mInnerPaddingView, so it has to follow super.onCreate, by which
        // point that field must already be bound.
        preInitLayout();
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
        // mUserInfo stays null until onGetUserInfoSuccess, or until applyLive fills it with the
        // signed-in user. onApplyLiveSuccess and publishDynamic dereference it.
        mPresenter.loadUserInfo();
        Intent intent = getIntent();
        // A missing extra yields null, which is passed unchanged to the presenter's applyLive.
        mEventId = intent.getStringExtra(KEY_EVENTID);
        mRunningId = intent.getStringExtra(KEY_RUNNING_ID);
    }

    @Override
    protected void initView() {
        mAuthorityLayout.setOnCheckedChangeListener(this);
        // Runs once here so the default share choice already shows as selected before any tap.
        updateShareBtns();

        initStreamer();
    }

    private void initStreamer() {
        mStreamer = new KSYStreamer(this);
        mStreamer.setDisplayPreview(mCameraView);
        mStreamer.setPreviewResolution(480, 0);
        mStreamer.setTargetResolution(480, 0);
        mStreamer.setCameraFacing(mCameraFace);
        mStreamer.setPreviewFps(15);
        mStreamer.setTargetFps(15);
        mStreamer.setVideoKBitrate(600, 800, 400);
        mStreamer.setAudioSampleRate(44100);
        mStreamer.setAudioKBitrate(48);
        mStreamer.setEncodeMethod(3);
        mStreamer.setRotateDegrees(0);
        mStreamer.setEnableStreamStatModule(true);
        // startStream is called only from this callback, and toLive stops the stream again; the
        // camera preview itself is driven by onResume and onPause.
        mStreamer.setOnInfoListener(new KSYStreamer.OnInfoListener() {
            @Override
            public void onInfo(int what, int msg1, int msg2) {
                // 1000: 连接成功，开始推流
                if (what == 1000) {
                    mStreamer.startStream();
                }
            }
        });

        mStreamer.setOnErrorListener(new KSYStreamer.OnErrorListener() {
            @Override
            public void onError(int what, int msg1, int msg2) {
            }
        });

        // Reading the facing back keeps mCameraFace equal to what the streamer actually uses
        // rather than the requested value.
        mCameraFace = mStreamer.getCameraFacing();
    }


    private void publishDynamic() {
        // Title and city are read from the views at publish time, so they reflect the screen as it
        // is now, not the values sent in applyLive.
        final String title = mLiveTitleView.getText().toString().trim();
        final DynamicEntity dyEntity = new DynamicEntity();
        dyEntity.setType(5);
        // Needs mUserInfo and mApplyResult to be non-null; toLive is only reached after
        // onApplyLiveSuccess, and applyLive fills mUserInfo if the profile had not yet loaded.
        dyEntity.setAccountId(mUserInfo.getId());
        dyEntity.setContent(title);
        dyEntity.setShowType(mDynamicAuthority);
        dyEntity.setPicture(mUserInfo.getImage());
        dyEntity.setVersionFlag(1);
        dyEntity.setUser(DynamicUserConverter.convert(mUserInfo));
        dyEntity.setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        dyEntity.setId(UUID.randomUUID().toString());
        dyEntity.setCity(mCityView.getText().toString().trim());
        dyEntity.setLiveId(mApplyResult.getId());

        // The save runs on an io thread; the steps that start the service and the activity and
        // finish this one are done back on the main thread.
        Observable.just(dyEntity)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DynamicEntity, DynamicEntity>() {
                    @Override
                    public DynamicEntity call(DynamicEntity entity) {
                        UserManager.saveDynamic(entity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DynamicEntity>() {
                    @Override
                    public void call(DynamicEntity entity) {
                        PushZDynamicService.start(RunningApplication.getInstance()
                                , entity);
                        Intent intent = new Intent(ReadyToLiveActivity.this, LiveMcActivity.class);
                        intent.putExtra("key_model", mApplyResult);
                        intent.putExtra("camera_face", mCameraFace);
                        startActivity(intent);
                        finish();
                        DynamicPublishNotifier.getInstance().notifyPublished(entity);
                    }
                });
    }

    @Override
    public void showErrorTip(String msg) {
        // This is the only place that clears the guard, so a failure lets the user tap start
        // again; on success it stays set while the flow moves on to sharing and the live.
        mApplying = false;
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
    public void onGetUserInfoSuccess(UserInfoEntity userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public void onReadyCacheInfo(ReadyCacheInfo readyCacheInfo) {
        mCityView.setText(readyCacheInfo.getCity());
    }

    @Override
    public void onApplyLiveSuccess(ReadyLiveBean model) {
        mApplyResult = model;
        // A choice of -1 skips sharing and goes straight to toLive; otherwise one of the share
        // callbacks below continues the flow.
        if (mSelectShareType >= 0) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            String shareTitle = RunShareFragmentDialog.getShareLiveVideoTitle(mUserInfo
                    .getNick());
            sp.setTitle(shareTitle);
            String shareContent = RunShareFragmentDialog.getSubShareTitle(mUserInfo.getNick()
                    , mApplyResult.getTitle(), mUserInfo.getRunningcode());
            sp.setText(shareContent);
            sp.setImageUrl(mUserInfo.getImage());
            // For example, an apply result with id 42 gives WEB_BASE_URL +
            // "/live/videoLive?liveId=42".
            sp.setUrl(URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + mApplyResult.getId());
            // Each choice maps to a ShareHelper platform code: 0 goes out as 4, while 1, 2 and 3
            // pass through unchanged.
            switch (mSelectShareType) {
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
                default:
                    break;
            }
        } else {
            toLive();
        }
    }

    /**
     * 分享回调
     * @param platform
     * @param i
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Completion, error and cancel all call toLive, so the live opens whatever the outcome of
        // the share.
        Log.e("Share", "onComplete");
        toLive();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("Share", "onError");
        toLive();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("Share", "onCancel");
        toLive();
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.wechat_comments, R.id.sina})
    protected void onShareClick(View view) {
        // isActivated mirrors the current choice because updateShareBtns sets it, so tapping the
        // selected icon clears the choice. For example, with 2 chosen, tapping wechat_comments
        // sets -1, and tapping it again picks 2.
        if (view.isActivated()) {
            mSelectShareType = -1;
        } else {
            switch (view.getId()) {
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

    private void updateShareBtns() {
        // At most one icon is activated and at most one tip is visible, both matching
        // mSelectShareType; -1 turns them all off.
        mQQShareView.setActivated(mSelectShareType == 0);
        mWechatView.setActivated(mSelectShareType == 1);
        mWeChatCommentsView.setActivated(mSelectShareType == 2);
        mSinaView.setActivated(mSelectShareType == 3);

        mShareQQView.setVisibility(mSelectShareType == 0 ? View.VISIBLE : View.GONE);
        mShareWechatView.setVisibility(mSelectShareType == 1 ? View.VISIBLE : View.GONE);
        mShareWeCommnetsView.setVisibility(mSelectShareType == 2 ? View.VISIBLE : View.GONE);
        mShareSinaView.setVisibility(mSelectShareType == 3 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.start_btn)
    protected void applyLive() {
        String title = mLiveTitleView.getText().toString().trim();
        // An empty title is rejected before the guard is set, so it does not block a later tap
        // with a valid title.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.getInstance().show("直播标题不能为空！");
            return;
        }
        if (mApplying) {
            return;
        }
        mApplying = true;
        String city = mCityView.getText().toString().trim();
        // Before the stored profile has loaded, the signed-in user stands in for it.
        if (mUserInfo == null) {
            mUserInfo = UserManager.getCurrentUser();
        }
        mPresenter.applyLive(mEventId, mUserInfo.getId(), title, city, mRunningId, mDynamicAuthority, 0);
        showLoading("直播正在申请中...");
    }

    @OnClick(R.id.close)
    protected void cancelLive() {
        finish();
    }

    @OnClick(R.id.camera_change)
    protected void switchCamera() {
        if (mStreamer != null) {
            mStreamer.switchCamera();
            // Incrementing modulo 2 toggles 0 to 1 and 1 to 0, following the streamer's switch;
            // when mStreamer is null the value stays as it was.
            mCameraFace++;
            mCameraFace = mCameraFace % 2;
        }
        Log.e("ReadyToLiveActivity", "mCamearFace : " + mCameraFace);
    }

    protected void toLive() {
        // Reached straight from onApplyLiveSuccess or from any of the three share callbacks; it
        // stops the stream started by the info listener before publishing.
        mStreamer.stopStream();
        publishDynamic();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("Share", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Share", "onResume");
        // The preview starts here and stops in onPause, with the two calls in mirrored order.
        mStreamer.startCameraPreview();
        mStreamer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Share", "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("Share", "onPause");
        mStreamer.onPause();
        mStreamer.stopCameraPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("Share", "onDestroy");
        mStreamer.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("Share", "onNewIntent");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("Share", "onStart");
    }

    /**
     * 预先初始化Layout 根据状态栏高度留出顶部空白
     */
    public void preInitLayout() {
        //沉浸式
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, the translucent flags are cleared and the layout extends under a
            // transparent status bar; on 19 and 20, a translucent status bar gives the same
            // overlap.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置透明
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Where content sits under the status bar (API 19 and up), the padding view takes the
        // status bar's height so the rest starts below it. For example, a 24px status bar gives a
        // 24px strip; below 19 the strip has zero height.
        if (Build.VERSION.SDK_INT >= 19) {
            mPaddingHeight = getStatusBarHeight(this);
        } else {
            mPaddingHeight = 0;
        }
        mInnerPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, mPaddingHeight));
    }
}
