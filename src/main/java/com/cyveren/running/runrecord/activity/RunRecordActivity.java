/*
 * Shows one finished run across four pager tabs (trail map, detail, pace and graphic) and drives
 * the share, report, appeal and offline-upload actions for it. onCreate binds the views, reads the
 * route id and an optional summary from the launching Intent, builds the fragments, and then asks
 * RunRecordController for local or remote data. The controller answers through the callback
 * methods. These store the summary (mGatherEntity) and the per-km list (mDataList), then tell each
 * fragment that implements RunRecordRefreshListener to re-read them through the
 * RunRecordDataProvider getters. mState decides which of the share button, upload button and
 * spinner is visible. Local records are pushed to the server by the nested RunDataUploader, which
 * reports back through Messages handled in handleMessage.
 */
package com.cyveren.running.runrecord.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.adapter.RunFragmentPagerAdapter;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.RouteDbHelper;
import com.cyveren.running.common.db.RouteKmDbHelper;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.pushdynamic.activity.DynamicRunRecordPushActivity;
import com.cyveren.running.run.entity.AchievePushEntity;
import com.cyveren.running.run.entity.BreakRecord;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.run.service.RunUploadService;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.inteface.RunRecordDataProvider;
import com.cyveren.running.runrecord.delegate.RunAltitudeDelegate;
import com.cyveren.running.runrecord.callback.ScreenShotCallback;
import com.cyveren.running.runrecord.controller.RunRecordController;
import com.cyveren.running.runrecord.controller.RunRecordControllerCallback;
import com.cyveren.running.runrecord.controller.RunRecordUiCallback;
import com.cyveren.running.runrecord.dialogs.AppealDialog;
import com.cyveren.running.runrecord.dialogs.AppealFailedDialog;
import com.cyveren.running.runrecord.dialogs.RunRedPacketDialog;
import com.cyveren.running.runrecord.entity.CampaignCardBean;
import com.cyveren.running.runrecord.entity.MarathonInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunRecordResponse;
import com.cyveren.running.runrecord.entity.RunRedPacket;
import com.cyveren.running.runrecord.fragment.AchievementBannerFragment;
import com.cyveren.running.runrecord.fragment.BreakRecordFragment;
import com.cyveren.running.runrecord.fragment.RunRecordDetailFragment;
import com.cyveren.running.runrecord.fragment.RunRecordGraphicFragment;
import com.cyveren.running.runrecord.fragment.RunRecordPaceFragment;
import com.cyveren.running.runrecord.fragment.RunTrailFragment;
import com.cyveren.running.runrecord.fragment.ShareRunRecordFragment;
import com.cyveren.running.runrecord.widget.RecordViewPager;
import com.openeyes.base.rx.RxSchedulers;
import com.yancy.imageselector.MarkerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * app复盘主页：显示轨迹，km数据，速度曲线等
 */
public class RunRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, RunRecordDataProvider, RunAltitudeDelegate,
        RunRecordControllerCallback, RunRecordUiCallback {

    /**
     * Tab indices; they must match the order in which initLayout adds fragments to fragmentList,
     * because code casts fragmentList.get(TRAIL_PAGE) and get(DETAIL_PAGE) to concrete fragment
     * types.
     */
    private static final int TRAIL_PAGE = 0;//轨迹tab
    private static final int DETAIL_PAGE = 1;//详细tab
    private static final int PACE_PAGE = 2;//配速曲线tab
    private static final int GRAPHIC = 3;//图文tab

    /**
     * RUN_TRAIL_DRAW_FINISH shares the msg.what space of handleMessage with UPLOAD_SUM_SUCCESS,
     * UPLOAD_SUM_FAILED and RUN_SHARE_ACTION, so these four values must stay distinct;
     * REQUEST_APPEAL is a request code and lives in a separate space.
     */
    public static final int RUN_TRAIL_DRAW_FINISH = 0x05;// 绘制轨迹完成
    public static final int REQUEST_APPEAL = 0x01;//申诉结果返回

    /**
     * Bundle keys read in initIntentData when the activity is opened without a data Uri.
     */
    public static final String KEY_IMG_PATH = "key_imgpath";//用户跑步头像地址
    public static final String KEY_USER_ID = "key_userId";//用户Id
    public static final String KEY_ISLOCAL = "isLocal_data";//本地数据

    @Bind(R.id.view_pager)
    RecordViewPager viewPager;//fregment滑动

    @Bind(R.id.trail_label)
    TextView trailView;//轨迹tab

    @Bind(R.id.detail_label)
    TextView detailView;//详细tab

    @Bind(R.id.pace_label)
    TextView paceView;//配速tab

    @Bind(R.id.graphic_text_label)
    TextView graphicView;//图文tab

    @Bind(R.id.title)
    TextView mTitleView;//页面标题view

    @Bind(R.id.back_action_image)
    ImageView backAcionView;//回退

    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;//viewPager指示view

    @Bind(R.id.report_btn)
    TextView mReportBtn;//分享按钮

    @Bind(R.id.upload_btn)
    LinearLayout mUploadBtn;//上传按钮

    @Bind(R.id.spinnerImageView)
    ImageView mProgressImg;//上传动画进度

    /**
     * Index of the selected tab; onClick and onPageSelected keep it in step with the pager.
     */
    private int currentPage = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    private RunFragmentPagerAdapter pagerAdapter;

    private List<RunRecordPerKmEntity> mDataList;//每公里数据

    private RecordListItem mGatherEntity;//全部跑步数据

    private boolean mIsLocalData = false;//是否本地查询
    /**
     * Drives updateUpBtnUI and holds one of NON, UPLOADING, TO_UPLOAD or TO_PUBLISH.
     */
    private int mState = NON;

    /**
     * While this is above 0, showShareDialog hands it to the controller instead of opening the
     * share sheet. Because it starts at 3, sharing stays blocked until a loaded status, a
     * controller update or an appeal result replaces it.
     */
    private int mDataHealth = 3;//数据状态

    private RunRecordController mRunController;//全部跑步记录数据处理

    private String mRounteId;//单次跑步数据Id

    private boolean isUploaded = false;//是否上传过

    /**
     * Created only in onloadLocalSuccess and then kept, so the upload button can retry with the
     * same offline sum and km entities.
     */
    private RunDataUploader mOnRunDataUploader;//本地数据离线到线上

    private boolean isTrailDrawed = false;

    private String mUserId; //从哪个用户下钻到本页面的

    private String mUserImgPath;//用户头像

    /**
     * Result codes that RunDataUploader posts to its handler.
     */
    public static final int UPLOAD_SUM_SUCCESS = 2;
    public static final int UPLOAD_SUM_FAILED = 3;
    public static final int RUN_SHARE_ACTION = 4;//分享动作

    public static final int NON = 0;//状态：不显示
    public static final int UPLOADING = 1;//状态：上传中
    public static final int TO_UPLOAD = 2;//状态：待上传
    public static final int TO_PUBLISH = 3;//状态：待发布

    /**
     * A successful sum upload moves the record to TO_PUBLISH and passes the message bundle
     * (runningId under "data", server response under "model") to the controller's achievement
     * handling. A failure moves to TO_UPLOAD so the upload button appears for a retry. Returning
     * true marks every message as consumed, unknown codes included.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_SUM_SUCCESS: // 上传Sum成功
                mState = TO_PUBLISH;
                updateUpBtnUI();
                if (mRunController != null) {//处理成就
                    mRunController.handleAchieves(msg.getData());
                }
                break;
            case UPLOAD_SUM_FAILED: // 上传Sum失败
                mState = TO_UPLOAD;
                updateUpBtnUI();
                ToastUtils.getInstance().show("未上传成功，亲，请检查网络");
                break;
            case RUN_TRAIL_DRAW_FINISH:
                isTrailDrawed = true;
                if (mRunController != null) {
                    mRunController.handleAchieves(null);
                }
                break;
            case RUN_SHARE_ACTION: // 分享
                // msg.obj carries the resized image URL and arg1 carries the position chosen in
                // the share sheet.
                String imgUrl = (String) msg.obj;
                onShare(msg.arg1, imgUrl);
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Must run after initIntentData, which fills the mGatherEntity and mUserImgPath used here. It
     * must also run before any data arrives, because the controller callbacks refresh the
     * fragments in fragmentList.
     */
    @Override
    protected void initLayout() {
        mTitleView.setText(getString(R.string.this_time_record));//标题
        // When the launcher passed a summary, the trail fragment also gets its longitude and
        // latitude; otherwise it is built from the avatar path alone.
        if (mGatherEntity != null) {
            fragmentList.add(RunTrailFragment.getInstance(this, mUserImgPath, mGatherEntity.getLongitude(),
                    mGatherEntity.getLatitude()));
        } else {
            fragmentList.add(RunTrailFragment.getInstance(this, mUserImgPath));
        }
        fragmentList.add(RunRecordDetailFragment.getInstance(this));
        fragmentList.add(RunRecordPaceFragment.getInstance(this));
        fragmentList.add(RunRecordGraphicFragment.getInstance(this).setDelegate(this));
        pagerAdapter = new RunFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every other page attached once it is created, so the
        // refresh loops and the casts of fragmentList entries reach live fragments.
        viewPager.setOffscreenPageLimit(3);

        trailView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        paceView.setOnClickListener(this);
        graphicView.setOnClickListener(this);

        backAcionView.setOnClickListener(this);
        mReportBtn.setOnClickListener(this);
        mUploadBtn.setOnClickListener(this);

        // Syncs the pager and the tab highlight to currentPage, which starts at the trail tab.
        switchFragment();
        updateBottomView();
    }

    /**
     * 分享：数据异常时先处理数据状态，否则吊起分享dialog
     */
    private void showShareDialog() {
        // A positive health value goes to the controller's health check and no share sheet is
        // shown; this check is skipped when the controller is missing.
        if (mDataHealth > 0 && mRunController != null) {
            mRunController.checkDataHealth(mDataHealth);
            return;
        }
        ShareRunRecordFragment srrf = ShareRunRecordFragment.newInstance();
        srrf.setOnShareListener(new ShareRunRecordFragment.OnShareListener() {
            @Override
            public void onShareSelected(int position) {
                // Position 5 opens the report flow; every other position uploads a trail
                // screenshot and passes that position on to ShareHelper.
                if (position == 5) {
                    reportRecord();
                } else {
                    generatePicAndUpload(position);
                }
            }
        });
        srrf.show(getFragmentManager(), "show share dialog");
    }

    /**
     * Shows the progress dialog, takes a map screenshot from the trail fragment and uploads it
     * through ImageUploader under the logged-in user. On success it posts RUN_SHARE_ACTION with
     * the share type, so onShare runs from handleMessage. An empty screenshot path, an upload
     * failure and an upload success each end with hideDialog.
     */
    private void generatePicAndUpload(final int shareType) {
        showDialog();
        ((RunTrailFragment) fragmentList.get(TRAIL_PAGE)).getMapScreenShot(new ScreenShotCallback() {
            @Override
            public void onScreenShot(String bitmapPath) {
                if (!TextUtils.isEmpty(bitmapPath)) {
                    ImageUploader.upload("dynamic/save/", RunningApplication.getInstance().getLoginUserId(), bitmapPath, new ImageUploader.UploadCallback() {
                        @Override
                        public void onFailure() {
                            hideDialog();
                        }

                        @Override
                        public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                        }

                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            // The public image URL is a fixed host prefix plus the object key that
                            // the upload request used.
                            String imgUrl = "http://images.run-app.example/" + putObjectRequest.getObjectKey();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Message msg = getUserActionHandler().obtainMessage();
                                msg.what = RUN_SHARE_ACTION;
                                msg.arg1 = shareType;
                                msg.obj = ImageUrlUtils.getImageUrl(150, imgUrl);
                                msg.sendToTarget();
                            }
                            hideDialog();
                        }
                    });
                } else {
                    hideDialog();
                }
            }
        });
    }

    /**
     * 切换viewpager到当前页
     */
    private void switchFragment() {
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 通过当前fragment，更新当前tab的颜色
     */
    private void updateBottomView() {
        // Only the tab whose index equals currentPage is activated; the other three are
        // deactivated.
        trailView.setActivated(currentPage == TRAIL_PAGE);
        detailView.setActivated(currentPage == DETAIL_PAGE);
        paceView.setActivated(currentPage == PACE_PAGE);
        graphicView.setActivated(currentPage == GRAPHIC);
    }


    /**
     * Back, share and upload act directly; any other view is taken as a tab label. An id missing
     * from the switch leaves currentPage unchanged but still re-syncs the pager and the tabs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_action_image) {
            onBackToList();
        } else if (v.getId() == R.id.report_btn) {
            showShareDialog();
        } else if (v.getId() == R.id.upload_btn) {
            uploadLoadRecord();
        } else {
            switch (v.getId()) {
                case R.id.trail_label:
                    currentPage = TRAIL_PAGE;
                    break;
                case R.id.detail_label:
                    currentPage = DETAIL_PAGE;
                    break;
                case R.id.pace_label:
                    currentPage = PACE_PAGE;
                    break;
                case R.id.graphic_text_label:
                    currentPage = GRAPHIC;
                    break;
            }
            // setCurrentItem can also fire onPageSelected, which repeats the same page and
            // highlight update.
            switchFragment();
            updateBottomView();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Passes the pager's position and fractional offset to the indicator so that it follows
        // the swipe.
        mIndicatorView.setPositionOffset(i, v);
    }

    /**
     * @param position viewpage 滑动至的位置
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        updateBottomView();
        // Snaps the indicator to offset 0 on the newly selected page.
        mIndicatorView.setPositionOffset(position, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_record);
        // Binding must come first because initIntentData calls updateUpBtnUI, which touches the
        // bound buttons. initIntentData must precede initLayout, which reads the fields taken from
        // the intent.
        ButterKnife.bind(this);
        mRunController = new RunRecordController(this, this, this);
        initIntentData();
        initLayout();
        // Local records load from the controller's local store. Remote ones load the km list
        // directly when a summary came with the intent; otherwise the summary is loaded first and
        // its callback then requests the km list.
        if (mIsLocalData) {
            mRunController.loadLocalRunData(mRounteId);
        } else {
            if (mGatherEntity != null) {
                loadData();
            } else {
                loadAllRunData();
            }
        }

        // Route extras are fetched only for remote records.
        if (!mIsLocalData) {
            mRunController.loadRouteExtras(mRounteId);
        }
    }

    /**
     * 从intent提取数据
     */
    private void initIntentData() {
        // There are two launch forms. A data Uri supplies runningId, userId and userImg query
        // parameters and leaves mIsLocalData false and mGatherEntity null, so onCreate loads the
        // summary remotely. Otherwise the extras supply the route id under "data", the local flag,
        // an optional serialized summary under "model", the user id (default "other") and the
        // avatar path (default image address).
        Uri data = getIntent().getData();
        if (data != null) {
            mRounteId = data.getQueryParameter("runningId");
            mUserId = data.getQueryParameter("userId");
            mUserImgPath = data.getQueryParameter("userImg");
        } else {
            Bundle bundle = getIntent().getExtras();
            mRounteId = bundle.getString("data");
            mIsLocalData = bundle.getBoolean(KEY_ISLOCAL);
            if (bundle.containsKey("model")) {
                mGatherEntity = (RecordListItem) bundle.getSerializable("model");
            }
            mUserId = bundle.getString(KEY_USER_ID, "other");
            mUserImgPath = bundle.getString(KEY_IMG_PATH, "http://www.run-app.example/static/default_photo.png");
        }
        // Another user's record shows neither share nor upload. The owner's local record starts as
        // UPLOADING because onloadLocalSuccess uploads it at once. The owner's remote record goes
        // straight to TO_PUBLISH. A launch without KEY_USER_ID gets "other", so it counts as
        // another user's record unless the login id is that string.
        boolean isOwner = TextUtils.equals(mUserId, RunningApplication.getInstance().getLoginUserId());
        if (!isOwner) {
            mState = NON;
            updateUpBtnUI();
        } else if (isOwner && mIsLocalData) {
            mState = UPLOADING;
            updateUpBtnUI();
        } else {
            mState = TO_PUBLISH;
            updateUpBtnUI();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载全部跑步记录数据
     */
    private void loadAllRunData() {
        // An empty route id shows a toast and loads nothing, which leaves the fragments without
        // data.
        if (TextUtils.isEmpty(mRounteId)) {
            ToastUtils.getInstance().show("未获取到rounteId");
        } else {
            mRunController.loadTotalRunData(mRounteId);
        }
    }

    /**
     * 加载全部跑步数据
     */
    private void loadData() {
        if (TextUtils.isEmpty(mRounteId)) {
            ToastUtils.getInstance().show("未获取到rounteId");
        } else {
            // Called after mGatherEntity is assigned. It takes the health value from the summary,
            // lets the controller act on it, and requests the per-km list for this user and route;
            // the list comes back in onloadKmsData.
            mDataHealth = mGatherEntity.getStatus();
            if (mRunController != null) {
                mRunController.checkDataHealth(mDataHealth);
                mRunController.loadKmsData(mUserId, mRounteId);
            }
        }
    }

    /**
     * 更新btn的UI
     */
    private void updateUpBtnUI() {
        // NON hides everything, UPLOADING shows only the spinner, TO_UPLOAD only the upload button
        // and TO_PUBLISH only the share button; any other value changes nothing.
        switch (mState) {
            case NON:
                mReportBtn.setVisibility(View.GONE);
                mUploadBtn.setVisibility(View.GONE);
                setProgressHide(false);
                break;
            case UPLOADING:
                mReportBtn.setVisibility(View.GONE);
                mUploadBtn.setVisibility(View.GONE);
                setProgressHide(true);
                break;
            case TO_UPLOAD:
                mReportBtn.setVisibility(View.GONE);
                mUploadBtn.setVisibility(View.VISIBLE);
                setProgressHide(false);
                break;
            case TO_PUBLISH:
                mReportBtn.setVisibility(View.VISIBLE);
                mUploadBtn.setVisibility(View.GONE);
                setProgressHide(false);
                break;
            default:
                break;
        }

    }

    /**
     * 再次上传跑步记录
     */
    private void uploadLoadRecord() {
        // Retry path of the upload button: it shows the spinner and reruns the kept uploader,
        // whose result comes back to handleMessage.
        mState = UPLOADING;
        updateUpBtnUI();
        if (mOnRunDataUploader != null) {
            mOnRunDataUploader.startUpload();
        }
    }

    /**
     * true makes the spinner visible and starts the AnimationDrawable set as its background; false
     * hides the view with INVISIBLE, so it keeps its layout space.
     */
    private void setProgressHide(boolean isShow) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        if (isShow) {
            mProgressImg.setVisibility(View.VISIBLE);
            animationDrawable = (AnimationDrawable) mProgressImg.getBackground();
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            mProgressImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 分享
     */
    private void onShare(int position, String img) {
        // Builds the share parameters from the summary. The title carries the distance, the text
        // carries duration, average pace and calories, the image is the uploaded screenshot, and
        // the link is the web route page for this runningId and mUserId. Without a summary it only
        // shows an error toast.
        if (mGatherEntity == null) {
            ToastUtils.getInstance().show("获取跑步数据出错");
            return;
        }
        String distance = NumberFormatUtils.format(mGatherEntity.getDistance(), 1000, 2);// 跑步距离(公里)
        String duration = DateUtils.formatDuration(mGatherEntity.getDuration());// 跑步时长
        String pace = DateUtils.formatPace(mGatherEntity.getPace());// 平均配速
        String calory = NumberFormatUtils.format(mGatherEntity.getKcal(), 1, 1);// 卡路里消耗

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle("我用 跑跑 跑了" + distance + "公里,不服来战！");
        sp.setText("用时:" + duration + "\n 平均配速:" + pace + "/公里\n消耗：" + calory + "大卡");
        sp.setImageUrl(img);
        String url = URLConstants.WEB_BASE_URL
                + "/runRunning/getRoute?runningId=" + mRounteId + "&accountId=" + mUserId;
        sp.setUrl(url);

        ShareHelper.share(position, sp);
    }

    /**
     * 上报：截取轨迹图后跳转到动态发布页
     */
    private void reportRecord() {
        ((RunTrailFragment) fragmentList.get(TRAIL_PAGE)).getMapScreenShot(new ScreenShotCallback() {
            @Override
            public void onScreenShot(String bitmapPath) {
                // The screenshot path is passed on even if empty; only a missing summary or route
                // id stops the jump. The route id is copied into the summary so that the publish
                // page gets it inside the "data_dynamic" entity. The MarkerSettings instance from
                // getInstance is filled with distance, duration, pace, weather and the current
                // user before DynamicRunRecordPushActivity starts.
                if (mGatherEntity != null && !TextUtils.isEmpty(mRounteId)) {

                    mGatherEntity.setId(mRounteId);

                    Intent intent = new Intent(RunRecordActivity.this, DynamicRunRecordPushActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("IMG", bitmapPath);
                    bundle.putSerializable("data_dynamic", mGatherEntity);
                    intent.putExtras(bundle);

                    MarkerSettings settings = MarkerSettings.getInstance();
                    settings.setDistance(mGatherEntity.getDistance());
                    settings.setDuration(mGatherEntity.getDuration());
                    settings.setAverageTime(mGatherEntity.getPace());
                    settings.setWeather(mGatherEntity.getWeather());
                    settings.setUser(UserManager.getCurrentUser());

                    startActivity(intent);
                } else {
                    ToastUtils.getInstance().show("未获取正确数据");
                }
            }
        });

    }

    /**
     * Getters for the fragments, which call them after a refresh; each returns null until the
     * matching load callback has stored its data.
     */
    @Override
    public RecordListItem getGatherRunData() {
        return mGatherEntity;
    }

    @Override
    public List<RunRecordPerKmEntity> getPerKmListRunData() {
        return mDataList;
    }

    @Override
    public void onRenderMarathonInfo(MarathonInfoEntity entity) {
        // Replaces the title with "event:entry" only when the event object, the entry object and
        // both names are present; otherwise the default title stays.
        if (entity == null) {
            return;
        }
        MarathonInfoEntity.EventBean event = entity.getEvent();
        MarathonInfoEntity.EntryBean oneEntry = entity.getEntry();
        if (event != null && oneEntry != null) {
            String eventName = event.getName();
            String entryName = oneEntry.getName();
            if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(entryName)) {
                mTitleView.setText(String.format(Locale.CHINA, "%s:%s", eventName, entryName));
            }
        }
    }

    @Override
    public void onTrailDrawFinish() {
        // The achievement check is posted as a message and handled in handleMessage; nothing is
        // sent when no handler is available.
        if (getUserActionHandler() != null) {
            Message msg = getUserActionHandler().obtainMessage();
            msg.what = RUN_TRAIL_DRAW_FINISH;
            msg.sendToTarget();
        }
    }

    @Override
    public void onRefreshAltitudes(double upHeight, double downHeight, double avgAltitude) {
        // The size check guards the index and the cast to the detail fragment, which sits at
        // DETAIL_PAGE among the four fragments that initLayout adds.
        if (fragmentList != null && fragmentList.size() == 4) {
            ((RunRecordDetailFragment) fragmentList.get(DETAIL_PAGE)).refreshAltideLabels(upHeight, downHeight, avgAltitude);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key also goes through onBackToList, so the caller still receives the updated
        // record.
        onBackToList();
    }

    /**
     * 将数据存入intent返回
     */
    public void onBackToList() {
        // The summary is returned under "data" with RESULT_OK and with its status set to the
        // latest health, for example after an appeal. Without a summary the activity just finishes
        // without setting a result.
        if (mGatherEntity != null) {
            mGatherEntity.setStatus(mDataHealth);
            Intent intent = new Intent();
            intent.putExtra("data", mGatherEntity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRunController != null) {
            // Lets the controller release its work when the screen is destroyed.
            mRunController.onDestroy();
        }
    }

    @Override
    public void onloadLocalSuccess(List<RunKmRequestEntity> kmList, List<RunRecordPerKmEntity> uiList, RunSumRequestEntity sumEntity, RecordListItem recordListItem) {
        // Stores the UI lists and refreshes both the sum and the km data of every refreshable
        // fragment. It then builds the uploader from the request-form entities and starts it at
        // once; mState is already UPLOADING from initIntentData.
        this.mDataList = uiList;
        this.mGatherEntity = recordListItem;
        Log.e("RunRecordList", "onliadLocalSuccess:" + mDataList.size() + "|id:" + mGatherEntity.getId());
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof RunRecordRefreshListener) {
                Log.e("RunRecordList", "refresh:" + i);
                RunRecordRefreshListener imp = (RunRecordRefreshListener) fragmentList.get(i);
                imp.refreshSumData();
                imp.refreshKmListData();
            }
        }
        mOnRunDataUploader = new RunDataUploader(getUserActionHandler(), this, sumEntity, kmList);
        mOnRunDataUploader.startUpload();
    }

    @Override
    public void onloadKmsData(List<RunRecordPerKmEntity> list) {
        // Stores the per-km list and asks each refreshable fragment to reload only its km data;
        // the summary is not touched.
        this.mDataList = list;
        refreshFragmentData();
        if (mRunController != null) {
        }
    }

    @Override
    public void onloadTotalRunDataSuccess(RecordListItem gather) {

        // The sum data is refreshed first. loadData then requests the km list, which needs the
        // summary just assigned, and afterwards the health check runs again with the summary's
        // status.
        this.mGatherEntity = gather;
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.get(i) instanceof RunRecordRefreshListener) {
                ((RunRecordRefreshListener) fragmentList.get(i)).refreshSumData();
            }
        }
        loadData();

        if (mGatherEntity != null && mRunController != null) {
            mDataHealth = mGatherEntity.getStatus();
            mRunController.checkDataHealth(mDataHealth);
        }
    }

    @Override
    public void onShowCampaignCard(CampaignCardBean cardBean) {
        showCampaignCard(cardBean);
    }

    @Override
    public void onUpdateDataHealth(int health) {
        // Health changes reported by the controller are stored and fed straight back into
        // checkDataHealth.
        this.mDataHealth = health;
        if (mRunController != null) {
            mRunController.checkDataHealth(mDataHealth);
        }
    }

    @Override
    public void onShowBreakRecord(List<BreakRecord> response) {
        // A null or empty list shows nothing.
        if (response == null || response.size() == 0) {
            return;
        }
        BreakRecordFragment frag = BreakRecordFragment.getInstance(response);
        frag.show(getSupportFragmentManager(), "show fragment record");
    }

    @Override
    public void onShowAchieves(List<AchievePushEntity> data) {
        AchievementBannerFragment frag = AchievementBannerFragment.getInstance(data, mRounteId);
        frag.show((getSupportFragmentManager()), "show fragment banner");
    }

    @Override
    public void onShowRunRedPacket(RunRedPacket packet) {
        if (packet != null) {
            new RunRedPacketDialog(this, packet).show();
        }
    }

    @Override
    public void onShowAppealingDialog(int aliveMin) {
        // With a null listener this dialog only informs. The variant below opens RunAppealActivity
        // with the route id, and its result returns in onActivityResult under REQUEST_APPEAL.
        new AppealDialog(this, null, aliveMin).show();
    }

    @Override
    public void onShowAppealDialog(int aliveMin) {
        new AppealDialog(this, new AppealDialog.OnAppealListener() {
            @Override
            public void onAppeal() {
                Intent intent = new Intent(RunRecordActivity.this, RunAppealActivity.class);
                intent.putExtra("data", mRounteId);
                startActivityForResult(intent, REQUEST_APPEAL);
            }
        }, aliveMin).show();
    }

    @Override
    public void onShowAppealFailedDialog(int n) {
        // Continuing opens the same appeal screen as onShowAppealDialog; closing does nothing; n
        // is not passed on.
        new AppealFailedDialog(this, new AppealFailedDialog.onFinishListener() {
            @Override
            public void onContinueAppeal() {
                Intent intent = new Intent(RunRecordActivity.this, RunAppealActivity.class);
                intent.putExtra("data", mRounteId);
                startActivityForResult(intent, REQUEST_APPEAL);
            }

            @Override
            public void onClose() {

            }

        }).show();
    }

    @Override
    public void onUpdateRouteId(String routeId) {
        // Later appeal, share and report actions use the id stored here.
        this.mRounteId = routeId;
        isUploaded = true;
    }

    private void showCampaignCard(CampaignCardBean cardBean) {
        // A null card opens nothing.
        if (cardBean != null) {
            Intent intent = new Intent(this, CampaignCardActivity.class);
            intent.putExtra("key_model", cardBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is handled. An appeal result carries the new health under
        // "data", falls back to the current value when the extra is absent, and the controller
        // checks it again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_APPEAL:
                mDataHealth = data.getIntExtra("data", mDataHealth);
                if (mRunController != null) {
                    mRunController.checkDataHealth(mDataHealth);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新Fragment的数据
     */
    private void refreshFragmentData() {
        for (int i = 0; i < fragmentList.size(); i++) {

            // Only fragments that implement RunRecordRefreshListener are refreshed, and only their
            // km data.
            if (fragmentList.get(i) instanceof RunRecordRefreshListener) {

                ((RunRecordRefreshListener) fragmentList.get(i)).refreshKmListData();
            }
        }
    }

    /**
     * 本地数据离线到线上
     */
    protected static class RunDataUploader {
        /**
         * Taken from the sum entity, or from the reply to the first km upload.
         */
        private String runningId;
        private Handler handler;
        /**
         * Number of km replies to wait for in the current round; it is -1 until the first
         * dispatch, and successKmCount and failedKmCount are reset at each dispatch.
         */
        private int expectedKmCount = -1;
        private int successKmCount = 0;
        private int failedKmCount = 0;
        public RunSumRequestEntity sumEntity;
        public List<RunKmRequestEntity> kmList;
        private RunUploadService runService;

        /**
         * The handler receives UPLOAD_SUM_SUCCESS and UPLOAD_SUM_FAILED; when it is null, results
         * are not reported.
         */
        public RunDataUploader(Handler handler, Context ctx, RunSumRequestEntity sumEntity, List<RunKmRequestEntity> kmList) {
            this.handler = handler;
            runService = new RunUploadService(ctx);
            this.sumEntity = sumEntity;
            this.kmList = kmList;
        }

        /**
         * 上传离线数据
         */
        public void startUpload() {
            // With no km rows, the sum is uploaded alone. If the sum has no runningId yet, the
            // first km is uploaded on its own to obtain one; otherwise every km is uploaded with
            // the existing id. Example: three km rows and no id lead to uploadKm(km0), then
            // dispatchKmUploads(true) sends km1 and km2, and the sum follows. A retry after km0
            // succeeded finds the id set and sends all three again.
            if (kmList == null || kmList.size() == 0) {
                this.runningId = sumEntity.getRunningId();
                uploadSum(sumEntity.getLocalId());
                return;
            }
            if (TextUtils.isEmpty(sumEntity.getRunningId())) {
                uploadKm(kmList.get(0));
            } else {
                dispatchKmUploads(false);
            }
        }

        /**
         * 分配km上传任务
         *
         * @param skipFirst 第一条km是否已上传
         */
        private void dispatchKmUploads(boolean skipFirst) {
            // The expected count is size, or size-1 when the first km was already sent. With one
            // km and skipFirst it is 0, so the sum is uploaded at once. Otherwise each remaining
            // km is sent without waiting, and countKmResult starts the sum when all replies are
            // in.
            int ix = 0;
            int size = kmList.size();
            // 每轮上传重新计数
            successKmCount = 0;
            failedKmCount = 0;
            if (skipFirst) {
                expectedKmCount = size - 1;
            } else {
                expectedKmCount = size;
            }
            if (expectedKmCount == 0) {
                uploadSum(sumEntity.getLocalId());
                return;
            }
            if (skipFirst) {
                ix = 1;
            }
            for (; ix < size; ix++) {
                uploadKmOnly(kmList.get(ix));
            }
        }

        /**
         * 上传第一条km，获取runningId
         */
        private void uploadKm(final RunKmRequestEntity km) {
            // The reply's value is the server runningId. It is written to the offline km row on an
            // IO thread and then, on the main thread, copied into the sum and every km entity so
            // that the remaining uploads carry it. A failure posts UPLOAD_SUM_FAILED and uploads
            // nothing else.
            Log.e("Upload", "km:" + km.getKmNum() + "routeId:" + km.getId() + "runningId:" + km.getRunningId());
            HttpRequest<RunKmRequestEntity> request = new HttpRequest<RunKmRequestEntity>(km);
            request.setUrl(URLConstants.BASE_URL + "/run/routekm");
            runService.uploadRouteKm(request, new ResultCallback<KVEntry>() {
                @Override
                public void onSuccess(KVEntry entry) {
                    runningId = entry.getValue();
                    Observable.fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            RouteKmDbHelper.updateKmRunningId(km.getId(), runningId, km.getKmNum());//更新数据库中的离线km数据Id
                            return runningId;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            RunDataUploader.this.sumEntity.setRunningId(s);
                            for (RunKmRequestEntity one : kmList) {
                                one.setRunningId(s);
                            }
                            dispatchKmUploads(true);
                        }
                    });

                }

                @Override
                public void onFailed(String msg) {
                    notifyUploadFailed();
                }
            });

        }

        /**
         * 上传sum
         */
        private void uploadSum(final String routeId) {
            // Stamps the app version and the user's province into the sum and uploads it. It then
            // marks the offline route row as uploaded and posts UPLOAD_SUM_SUCCESS with the
            // runningId and the server response; a failed upload posts UPLOAD_SUM_FAILED.
            if (sumEntity != null) {
                sumEntity.setVersion(RunningApplication.getInstance().getVersion());
            }
            Log.e("Upload", "sum:routeId:" + routeId + "runningId:" + sumEntity.getRunningId());
            sumEntity.setProvince(UserManager.getProvince());

            HttpRequest<RunSumRequestEntity> request = new HttpRequest<RunSumRequestEntity>(sumEntity);
            request.setUrl(URLConstants.BASE_URL + "/run/route");
            runService.uploadRoute(request, new ResultCallback<RunRecordResponse>() {
                @Override
                public void onSuccess(final RunRecordResponse response) {
                    Observable.fromCallable(new Callable<RunRecordResponse>() {
                        @Override
                        public RunRecordResponse call() throws Exception {
                            RouteDbHelper.markRouteUploaded(routeId);//更新数据库中的离线sum数据
                            return response;
                        }
                    }).compose(RxSchedulers.applySchedulers()).subscribe(new Action1<RunRecordResponse>() {
                        @Override
                        public void call(RunRecordResponse runRecordResponse) {
                            if (handler == null) {
                                return;
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = UPLOAD_SUM_SUCCESS;
                            Bundle data = new Bundle();
                            data.putString("data", RunDataUploader.this.sumEntity.getRunningId());
                            data.putSerializable("model", runRecordResponse);
                            msg.setData(data);
                            msg.sendToTarget();
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    notifyUploadFailed();
                }
            });
        }

        private void notifyUploadFailed() {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = UPLOAD_SUM_FAILED;
                msg.sendToTarget();
            }
        }

        /**
         * 上传离线km
         */
        private void uploadKmOnly(final RunKmRequestEntity km) {
            // A success marks the km row uploaded on an IO thread and counts it on the main
            // thread; a failure counts at once. Both outcomes count, so a failed km does not hold
            // back the sum upload.
            Log.e("Upload", "km:" + km.getKmNum() + "routeId:" + km.getId() + "runningId:" + km.getRunningId());
            HttpRequest<RunKmRequestEntity> request = new HttpRequest<RunKmRequestEntity>(km);
            request.setUrl(URLConstants.BASE_URL + "/run/routekm");
            runService.uploadRouteKm(request, new ResultCallback<KVEntry>() {
                @Override
                public void onSuccess(KVEntry aBoolean) {

                    Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            RouteKmDbHelper.markKmUploaded(km.getId(), km.getKmNum());//更新数据库中km已上传标识
                            return null;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            countKmResult(true);
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    countKmResult(false);
                }
            });
        }

        /**
         * Synchronized, so increments from separate callbacks do not interleave. The sum starts
         * once successes plus failures reach expectedKmCount; for example, with 2 expected, one
         * success and one failure still upload the sum.
         */
        private synchronized void countKmResult(boolean success) {
            if (success) {
                successKmCount++;
            } else {
                failedKmCount++;
            }
            if (successKmCount + failedKmCount >= expectedKmCount) {
                uploadSum(sumEntity.getLocalId());
            }
        }
    }

}
