/*
 * Shows and controls a run that a background service performs. On creation it stores the chosen
 * run settings from the intent in the shared RunServiceManager, starts and binds ZMainService, and
 * sets up the map and the bottom data fragment. While the run goes on, local broadcasts handled by
 * RunStatusReceiver update the data panel, extend the trail and move the position marker, and
 * commands such as pause, resume and config changes go back through the IRunService binder, but
 * only while bound. A stop request picks one of four dialog paths by distance and path-live state,
 * and when the service reports the upload finished the activity stops the service and opens a
 * results screen. RunController does the trail parsing and calls back into the listener methods
 * this class implements.
 */
package com.cyveren.running.run.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.tool.WeatherSearchTool;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.fragment.IntroduceFragment;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.common.view.WeatherFloatView;
import com.cyveren.running.find.livemc.activity.ReadyToLiveActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.pathlive.main.activity.PathLiveFinishedActivity;
import com.cyveren.running.pathlive.open.ReadyToPathLiveActivity;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.entity.ClosePathEntity;
import com.cyveren.running.run.entity.HomeRunBtnEvent;
import com.cyveren.running.run.entity.RUN_DATA_TYPE;
import com.cyveren.running.run.entity.TYPE_EVENT;
import com.cyveren.running.run.fragment.ChooseDisplayRunDataTypeFragment;
import com.cyveren.running.run.fragment.RunConfirmDialog;
import com.cyveren.running.run.fragment.RunDataDisplayFragment;
import com.cyveren.running.run.fragment.RunRequestPermissionDialog;
import com.cyveren.running.run.fragment.RunSetFragment;
import com.cyveren.running.run.local.beans.RunSetBean;
import com.cyveren.running.run.local.core.ZMainService;
import com.cyveren.running.run.server.IRunService;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.service.RunDataListener;
import com.cyveren.running.run.service.RunServiceManager;
import com.cyveren.running.run.service.RunStateListener;
import com.cyveren.running.run.view.RunningMapView;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;
import com.openeyes.base.app.ActivityStack;
import com.yancy.imageselector.MarkerSettings;

import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RunActivity extends BaseActivity implements AMap.OnMapClickListener
        , AMap.OnMapLoadedListener, RunDataDisplayFragment.RunDataDisplayListener
        , RunSetFragment.RunSetDelegate, RunDataListener, RunStateListener, RunningMapView.OnResumeCenterListener {
    public static final String TAG = "RunActivity";
    public static final String ROUTE_ID = "routeID";
    /**
     * Public tuning constant; nothing in this class reads it.
     */
    public static final float maxLimit = 15f;
    /**
     * Request codes used with startActivityForResult; onActivityResult only has cases for
     * PHOTO_REQUEST, RUN_MAP_REQUEST and RUN_FREQUENCY_REQUEST, so a START_LIVE result is ignored
     * here.
     */
    public static final int PHOTO_REQUEST = 4;
    public static final int RUN_MAP_REQUEST = 2;
    public static final int RUN_FREQUENCY_REQUEST = 3;
    public static final int START_LIVE = 6;
    /**
     * Used as a Handler message what value, not as a request code; handleMessage reacts to it.
     */
    public static final int SHOW_SETTING_INTRODUCE = 7;
    /**
     * Twenty-two frames that climb from marker 1 to 12 and then come back down through 11 to 2, so
     * looping them plays a back-and-forth pulse with no jump from the last frame to the first.
     */
    private static final int[] markerIconRes = new int[]{R.drawable.selfmarker1,
            R.drawable.selfmarker2, R.drawable.selfmarker3, R.drawable.selfmarker4,
            R.drawable.selfmarker5, R.drawable.selfmarker6, R.drawable.selfmarker7,
            R.drawable.selfmarker8, R.drawable.selfmarker9, R.drawable.selfmarker10,
            R.drawable.selfmarker11, R.drawable.selfmarker12, R.drawable.selfmarker11, R.drawable.selfmarker10
            , R.drawable.selfmarker9, R.drawable.selfmarker8, R.drawable.selfmarker7, R.drawable.selfmarker6
            , R.drawable.selfmarker5, R.drawable.selfmarker4, R.drawable.selfmarker3, R.drawable.selfmarker2};

    /**
     * Bound fields are package-private so the generated binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.run_hide)
    TextView hide;
    @Bind(R.id.run_onlive)
    TextView mRunOnliveView;
    @Bind(R.id.mapView)
    RunningMapView mapView;
    @Bind(R.id.gps_label)
    GpsStatusView gpsStatusView;
    @Bind(R.id.bottom_data_view)
    FrameLayout mBottomDataLayout;
    @Bind(R.id.run_title)
    TextView mTitleView;
    @Bind(R.id.inner_title_padding)
    View mInnerTopPaddingView;
    @Bind(R.id.weather_view)
    WeatherFloatView weatherFloatView;
    /**
     * Taken from the map view once in initLayout and reused for every marker and polyline.
     */
    private AMap mAMap;
    private WeatherEntity mWeatherInfo;
    private float mGapLength;
    /**
     * mStartPos is the first trail point and the anchor of the start marker, mCurrentPos the
     * latest position from the service, and mLastPos the end of the last segment drawn, which the
     * next segment starts from.
     */
    private LatLng mStartPos, mCurrentPos, mLastPos;
    private Marker startMarker;
    private AppConfigInfo mAppConfigInfo;
    private Marker mMyselfLocateMarker;
    private ArrayList<BitmapDescriptor> mMarkerDrawables;
    /**
     * Stays false until onLoadCachePointsSuccess runs, so drawPassTrail ignores live points until
     * any cached trail has been drawn.
     */
    private boolean mAllowDrawLine;
    /**
     * True from onResume or onNewIntent until onPause; new trail points arriving while it is false
     * are not drawn.
     */
    private boolean mIsVisible;
    private WeatherSearchTool weatherSearchTool;
    /**
     * Makes sure the GPS permission dialog is offered at most once per activity instance, however
     * many no-permission broadcasts arrive.
     */
    private boolean mHasReqeustGpsPermission = false;
    private RunDataDisplayFragment mRunDataDisplayFragment;
    private RunSetFragment mSetFragment;
    private RunController mController;
    private RunServiceManager mDataHolder;
    /**
     * Set in onClosePathLiveSuccess and read later in onDataUploadFinish to decide which results
     * screen to open.
     */
    private boolean mToFinish = false, mWidhData = false;
    private ClosePathEntity mCloseLiveEntity;
    private RunStatusReceiver runStatusReceiver = new RunStatusReceiver();
    /**
     * Set true in onServiceConnected and false on disconnect or unbind; together with
     * mRunBinderHandler it decides whether calls to the service are allowed.
     */
    private boolean mBound = false;
    private boolean mStopping = false;
    private RunServiceConnection mConnection;
    // service ,binder
    private IRunService mRunBinderHandler;

    /**
     * The order of steps matters: preInitLayout needs the views bound by ButterKnife, the receiver
     * is registered before the service starts so early broadcasts are not missed, the controller
     * must exist before checkoutData because drawing the planned path uses it, checkoutData must
     * run before initLayout because the title depends on the run type, and startService needs the
     * chosen values that checkoutData stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_run);
        ButterKnife.bind(this);
        preInitLayout();
        registReciever();
        // The map view's lifecycle has to be forwarded by hand, and this call must receive the
        // same bundle that onSaveInstanceState filled.
        this.mapView.onCreate(savedInstanceState);
        mMarkerDrawables = new ArrayList<>();
        mAppConfigInfo = UserManager.getAppConfigInfo();
        mDataHolder = RunServiceManager.getInstance();
        // The activity is passed as all three listener arguments, so the controller reports its
        // results through the callbacks implemented below.
        mController = new RunController(this, this, this);
        checkoutData();
        this.initLayout();
        startService();
        showIntroduce();
        requestWeather();
    }

    /**
     * Copies the target values, in the order distance, speed and time from getRealValue, into a
     * RunSetBean, starts the run in ZMainService together with the run type and event and entry
     * ids, and only then binds to the service. When no values were chosen, the bean keeps its
     * defaults.
     */
    private void startService() {
        // 开启服务
        RunSetBean mSetBean = new RunSetBean();
        RunChoosedVauleEntity mValues = mDataHolder.getChoosedValue();
        if (mValues != null) {
            float[] realValues = mValues.getRealValue();
            mSetBean.setDistance(realValues[0]);
            mSetBean.setSpeed(realValues[1]);
            mSetBean.setTime(realValues[2]);
        }
        ZMainService.startRun(this, mDataHolder.getRunType(), mDataHolder.getChoosedValue().getEventId(), mDataHolder.getChoosedValue().getEntryId(), mSetBean);
        // 服务连接
        bindService();
    }

    /**
     * Reads the run setup from the launching intent into the shared holder. If extras exist but
     * lack data_type, the type becomes 0; the route default is used only when there are no extras
     * at all. The data extra is stored and also used to draw the planned path, and a route id is
     * stored only when present.
     */
    protected void checkoutData() {
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            int mDisplayDataType = mBundle.getInt("data_type", 0);
            mDataHolder.setRunType(mDisplayDataType);
            if (mBundle.containsKey("data")) {
                RunChoosedVauleEntity mValues = (RunChoosedVauleEntity) mBundle.getSerializable("data");
                mDataHolder.setChoosedValue(mValues);
                //规划路径
                defineToPreDrawPath(mValues);
            }
            if(mBundle.containsKey(ROUTE_ID)){
                mDataHolder.setRouteId(mBundle.getString(ROUTE_ID));
            }
        } else {
            mDataHolder.setRunType(RouteProvider.getDefaultRunType());
        }
    }

    /**
     * Does nothing unless the chosen values include trail data; otherwise it hands the entry's
     * route, kilometre points and line colour to the controller, and nothing is drawn directly
     * here.
     */
    private void defineToPreDrawPath(RunChoosedVauleEntity mValues) {
        if (mValues != null && mValues.getTrailData() != null) {
            EnrolledMarathonDetailEntity.EntryInfo entryInfo = mValues.getTrailData();
            this.mController.parseTrail(entryInfo.getRoute(), entryInfo.getKmPoint(), entryInfo.getLineColor());
        }
    }

    /**
     * The second introduction is chained to the close of the first, so the two never overlap; when
     * the first is not needed, this method shows neither.
     */
    private void showIntroduce() {
        if (IntroduceFragment.isNeedShow(R.layout.fragment_running_introduce)) {
            IntroduceFragment mFragment = IntroduceFragment.getInstance(R.layout.fragment_running_introduce);
            mFragment.setCallback(new IntroduceFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    showRunLiveIntroduce();
                }
            });
            mFragment.show(getSupportFragmentManager(), "fragment introduce");
        }
    }


    /**
     * Run type 4 selects the marathon variant of the live introduction. Unlike the first
     * introduction, this one is shown without an isNeedShow check.
     */
    private void showRunLiveIntroduce() {
        int mFragmentId;
        if (mDataHolder.getRunType() == 4) {
            mFragmentId = R.layout.fragment_video_live_introduce_from_marathon;
        } else {
            mFragmentId = R.layout.fragment_video_live_introduce;
        }
        IntroduceFragment mFragment = IntroduceFragment.getInstance(mFragmentId);
        mFragment.setCallback(new IntroduceFragment.OnCloseListener() {
            @Override
            public void onClose() {
            }
        });
        mFragment.show(getSupportFragmentManager(), "fragment introduce");
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Unregistering stops broadcasts from reaching a destroyed activity. Unbinding does not
        // stop the service, which keeps running because it was started and not only bound.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(runStatusReceiver);
        this.doUnBindService();
        if (mController != null) {
            mController.destroy();
        }
    }

    /**
     * 管理生命周期 第二步
     */
    @Override
    public void onResume() {
        super.onResume();
        // Lets run_status_draw_mapline broadcasts draw again before the current run is restored
        // from the shared holder.
        mIsVisible = true;
        if (mapView != null) {
            mapView.onResume();
        }
        if (mRunDataDisplayFragment != null) {
            mRunDataDisplayFragment.updateLiveState();
        }
        // Called on every resume with the run held by the shared manager, not only the first time.
        mController.restoreRun(mDataHolder.getCurrentRun());
        Log.e(TAG, "onResume");
    }

    /**
     * 管理生命周期 第三步
     */
    @Override
    public void onPause() {
        super.onPause();
        // From here on, trail broadcasts are ignored until the activity is visible again.
        mIsVisible = false;
        if (mapView != null) {
            mapView.onPause();
        }
        Log.e(TAG, "onPause");
    }

    /**
     * 管理生命周期 第四步
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void initLayout() {
        // The map is fetched and its zoom buttons are turned off only once; later calls reuse
        // mAMap.
        if (mAMap == null) {
            mAMap = this.mapView.getMap();
            //不显示缩放按钮
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
        if (mapView != null && mAMap != null) {
            this.mAMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
            mAMap.setOnMapClickListener(this);
            this.mAMap.setMapCustomEnable(false);
        }
        mapView.setmInterfaceListener(this);
        // The list is cleared before it is refilled, so calling initLayout again does not
        // duplicate the animation frames.
        mMarkerDrawables.clear();
        for (int resRouterId : markerIconRes) {
            mMarkerDrawables.add(BitmapDescriptorFactory.fromResource(resRouterId));
        }
        updateTitle();
        if (mRunDataDisplayFragment == null) {
            mRunDataDisplayFragment = RunDataDisplayFragment.getInstance();
            mRunDataDisplayFragment.setDelegate(this);
        }
        // Allowing state loss keeps the commit from throwing if it runs after the activity state
        // was saved; the same fragment instance is reused across calls.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottom_data_view, mRunDataDisplayFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RUN_MAP_REQUEST:
                    // Index 0 gives the normal map and any other value gives satellite; a missing
                    // extra also counts as 0.
                    int index = data.getIntExtra("mapType", 0);
                    mAMap.setMapType(index == 0 ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
                    break;
                // The frequency is applied only if the settings fragment exists. Its number, 2
                // when missing, is written into the config and then pushed to the service through
                // onConfigRefresh.
                case RUN_FREQUENCY_REQUEST:
                    if (mSetFragment != null) {
                        mSetFragment.setFreQuency(data.getStringExtra("frequency"));
                        int mFrequency = data.getIntExtra("data", 2);
                        mAppConfigInfo.setAnounceFrequency(mFrequency);
                        mSetFragment.refreshFrequency(mFrequency);
                        onConfigRefresh(mAppConfigInfo);
                    }
                    break;
                // Builds a record from the run data shown at this moment plus any weather, and
                // sends the single image path returned in the data extra to the publishing screen
                // flagged as watermarked.
                case PHOTO_REQUEST:
                    if (mRunDataDisplayFragment != null) {
                        RealRunSumBean mSumBean = mRunDataDisplayFragment.getRunData();
                        if (data != null) {
                            RecordListItem recordItem = new RecordListItem();
                            recordItem.setDistance(mSumBean.getRunLength());
                            // The average pace is truncated to a whole number.
                            recordItem.setPace((int) mSumBean.getAvgSpace());
                            recordItem.setDuration(mSumBean.getCostTime());
                            if (mWeatherInfo != null) {
                                recordItem.setWeather(mWeatherInfo.getWhether());
                            }
                            String mFileName = data.getStringExtra("data");
                            ArrayList<String> mList = new ArrayList<>();
                            mList.add(mFileName);
                            Intent intent = new Intent(this, DynamicNormalPushActivity.class);
                            intent.putStringArrayListExtra("IMG", mList);
                            intent.putExtra("is_watermark", true);
                            intent.putExtra("item", recordItem);
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    private class RunServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the service interface so its methods can be called
            // directly.
            mRunBinderHandler = IRunService.RunCallbackBase.asInterface(service);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
            Log.e("LifeTime", "RunActivity->onServiceDisconnected");
            // After an unexpected disconnect, and unless mStopping is set, it rebinds with the
            // same connection and BIND_AUTO_CREATE, which recreates the service if needed; the
            // first bind in bindService does not use that flag.
            if (!mStopping) {
                RunActivity.this.bindService(new Intent(RunActivity.this, ZMainService.class)
                        , mConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any map tap updates the bottom panel, but only while the data fragment is attached.
        if (mRunDataDisplayFragment != null && mRunDataDisplayFragment.isAdded()) {
            mRunDataDisplayFragment.updateBottomLayout();
        }
    }

    @Override
    public void onMapLoaded() {
        drawStartMarker();
        onToResumeCenter();
        updataMyselfLocation(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only visibility is restored; the new intent's extras are not read, so the run setup
        // stays as it was.
        mIsVisible = true;
        Log.e(TAG, "onNewIntent");
    }

    @Override
    public void onRunStateChange(int action, boolean toFinish, double runLength) {
        switch (action) {
            case RunDataDisplayFragment.STOP_ACTION:
                ActivityStack.getInstance().finishActivity(LockActivity.class);
                if (runLength < 400.0) {
                    if (mDataHolder.isPathLiving()) {
                        showErrForPathLive(toFinish);
                    } else {
                        showErrDialog(toFinish);
                    }
                } else {
                    if (mDataHolder.isPathLiving()) {
                        showCongfirmDialogForPathLive(toFinish);
                    } else {
                        showConfirmDialog(toFinish);
                    }
                }
                break;
            case RunDataDisplayFragment.PAUSE_ACTION:
                if (checkoutOperationable()) {
                    try {
                        mRunBinderHandler.pauseRun();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case RunDataDisplayFragment.RESUME_ACTION:
                if (checkoutOperationable()) {
                    try {
                        mRunBinderHandler.resumeRun();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onTakePhotoAction() {
        if (mRunDataDisplayFragment != null) {
            RealRunSumBean mSumBean = mRunDataDisplayFragment.getRunData();
            MarkerSettings mSettings = MarkerSettings.getInstance();
            if (mSumBean != null) {
                mSettings.setDistance(mSumBean.getRunLength());
                mSettings.setDuration(mSumBean.getCostTime());
                mSettings.setAverageTime((int) mSumBean.getAvgSpace());
            }
            mSettings.setPlaceName(UserManager.getCity());
            long mDate = new Date().getTime();
            mSettings.setDate(mDate);
            if (mWeatherInfo != null) {
                mSettings.setWeather(mWeatherInfo.getWhether());
                mSettings.setTemperature(mWeatherInfo.getTemperature());
            }
        }
        Intent mIntent = new Intent(this, SelectWaterMarkActivity.class);
        this.startActivityForResult(mIntent, PHOTO_REQUEST);
    }

    @Override
    public void onSettingAction() {
        if (mSetFragment == null) {
            mSetFragment = RunSetFragment.getInstance(mAppConfigInfo);
            mSetFragment.setmDelegate(this);
        }
        if (!mSetFragment.isAdded()) {
            mSetFragment.show(getSupportFragmentManager(), "show the run set fragment");
        }
        Message message = getUserActionHandler().obtainMessage(SHOW_SETTING_INTRODUCE);
        getUserActionHandler().sendMessageDelayed(message, 400);
    }

    @Override
    public void onResetBottomLayout(boolean reset, int value) {
        //false 收回  true 伸展
        int mReferenceValue = (reset ? value : 0);
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mapView, "translationY"
                , mReferenceValue, reset ? 0 : value);
        mAnimator.setDuration(reset ? 516 : 258);
        mAnimator.start();
    }

    @Override
    public void onRunSetAction(int type) {
        if (type == 3) {
            Intent mIntent = new Intent(this, BroadcastFrequencyActivity.class);
            startActivityForResult(mIntent, RUN_FREQUENCY_REQUEST);
        } else if (type == 2) {
            Intent mIntent = new Intent(this, MapSetActivity.class);
            startActivityForResult(mIntent, RUN_MAP_REQUEST);
        }
    }

    @Override
    public void onSwitchDiplayData() {
        final ChooseDisplayRunDataTypeFragment fragment = ChooseDisplayRunDataTypeFragment.newInstance();
        fragment.setListener(new ChooseDisplayRunDataTypeFragment.OnRunDataTypeSelectedListener() {
            @Override
            public void onSelected(String title, String iconUrl, RUN_DATA_TYPE type) {
                if (mRunDataDisplayFragment != null) {
                    mRunDataDisplayFragment.onTypeSelectResult(title, iconUrl, type);
                }
                fragment.dismiss();
            }
        });
        fragment.show(this.getFragmentManager(), "show set Data");
    }

    @OnClick(R.id.run_onlive)
    protected void viewRunOnlive() {
        Intent mIntent = new Intent(this, RunOnliveActivity.class);
        mIntent.putExtra("key_event_id", mDataHolder.getChoosedValue().getEventId());
        startActivity(mIntent);
    }

    @Override
    public void parseTrailSuccess(List<LatLng> sourceList, List<LatLng> tempList, int color) {
        PolylineOptions options = new PolylineOptions().addAll(sourceList);
        options.width(20).color(color).setDottedLine(false)
                .useGradient(true).zIndex(10);
        if (mAMap != null) {
            mAMap.addPolyline(options);
        }
    }

    @Override
    public void onCloseFailed(boolean toFinish, boolean withData) {
    }

    @Override
    public void onClosePathLiveSuccess(boolean toFinish, boolean withData, ClosePathEntity closeLiveEntity) {
        this.mToFinish = toFinish;
        this.mWidhData = withData;
        this.mCloseLiveEntity = closeLiveEntity;
        mDataHolder.setPathLiving(false);
        mDataHolder.setLiveId("");
        if (mRunDataDisplayFragment != null) {
            mRunDataDisplayFragment.updateLiveState();
        }
        if (toFinish && withData) {  // 结束跑步并保存数据
            RongContext.getInstance().getEventBus()
                    .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
            this.doUnBindService();
            RunningApplication.getInstance().sendBroadcast(new Intent("run_status_stop"));
        } else if (toFinish && !withData && closeLiveEntity != null) {//只结束直播
            Intent mPathLiveIntent = new Intent(this, PathLiveFinishedActivity.class);
            mPathLiveIntent.putExtra("bottom_text", getString(R.string.goOn_run));
            mPathLiveIntent.putExtra("status", getString(R.string.end_live));
            mPathLiveIntent.putExtra("live_id", closeLiveEntity.getLiveId());
            mPathLiveIntent.putExtra("view_count", closeLiveEntity.getCount());
            startActivity(mPathLiveIntent);
            // 提醒service 状态改变
            if (checkoutOperationable()) {
                try {
                    mRunBinderHandler.setLiveActive(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * 设置
     */
    @Override
    public void onConfigRefresh(AppConfigInfo mInfo) {
        // The config is stored locally even when the service cannot be reached; the four settings
        // are pushed only while it is bound.
        this.mAppConfigInfo = mInfo;
        if (checkoutOperationable() && mInfo != null) {
            try {
                mRunBinderHandler.updateRunConfig(mInfo.isAutoPause(), mInfo.isVoiceAnounce()
                        , mInfo.getAnounceFrequency(), mInfo.isLockScreenDisplay());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadCachePointsSuccess(List<LatLng> points) {
        if (points != null && points.size() != 0) {
            if (points.size() == 1) {
                mStartPos = points.get(0);
                drawStartMarker();
            } else {
                mStartPos = points.get(0);
                mLastPos = points.get(points.size() - 1);
                drawStartMarker();
                PolylineOptions options = mController.buildTrail(points);
                mAMap.addPolyline(options);
            }
            mAllowDrawLine = true;
        } else {
            mAllowDrawLine = true;
        }
    }

    @Override
    public void parseMarkerDataSuccess(Map<String, LatLng> pointMarkers, Map<String, LatLng> kmMarkers) {
        if (pointMarkers != null) {
            Set<String> mPointKeys = pointMarkers.keySet();
            Iterator<String> mPoinIterator = mPointKeys.iterator();
            while (mPoinIterator.hasNext()) {
                String mKey = mPoinIterator.next();
                boolean isStartPoint = (TextUtils.equals(mKey, "go"));
                MarkerOptions options = new MarkerOptions();
                options.zIndex(0);
                options.anchor(0.5f, 0.5f);
                options.position(pointMarkers.get(mKey));
                options.icon(BitmapDescriptorFactory.fromResource(isStartPoint ? R.drawable.start_point_marker_icon
                        : R.drawable.end_pointer_marker_icon));
                if (mAMap != null) {
                    mAMap.addMarker(options);
                }
            }
        }
        if (kmMarkers != null) {
            Set<String> mKmKeys = kmMarkers.keySet();
            Iterator<String> mKmIterator = mKmKeys.iterator();
            while (mKmIterator.hasNext()) {
                String mKey = mKmIterator.next();
                MarkerOptions options = new MarkerOptions();
                options.zIndex(0);
                options.anchor(0.5f, 0.5f);
                options.position(kmMarkers.get(mKey));
                options.icon(BitmapDescriptorFactory.fromView(new KmMarkerView(this, R.drawable.km_marker_bg, mKey)));
                if (mAMap != null) {
                    mAMap.addMarker(options);
                }
            }
        }
    }


    /**
     * Takes a View so it can serve as a layout click handler; the view is not used.
     */
    public void reLocationMap(View v) {
        onToResumeCenter();
    }

    @Override
    public void onToResumeCenter() {
        if (mCurrentPos == null) {
            mCurrentPos = UserManager.getLastLocation();
            if (mCurrentPos == null) {
                return;
            }
        }
        if (this.mAMap != null) {
            this.mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mCurrentPos, 18.5f));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_SETTING_INTRODUCE:
                if (IntroduceFragment.isNeedShow(R.layout.fragment_lock_screen_introduce)) {
                    IntroduceFragment.getInstance(R.layout.fragment_lock_screen_introduce).show(getSupportFragmentManager(), "show introduce");
                }
                break;
        }
        return true;
    }

    /**
     * 用于循环更新位置图标
     */
    public void updataMyselfLocation(boolean move) {
        if (mCurrentPos != null) {
            if (mMyselfLocateMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.zIndex(11).period(8).anchor(0.5f, 0.5f)
                        .position(mCurrentPos).icons(mMarkerDrawables)
                        .draggable(false);
                mMyselfLocateMarker = mAMap.addMarker(options);
            } else {
                mMyselfLocateMarker.setPosition(mCurrentPos);
            }
            if (mAMap != null && move) {
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mCurrentPos));
            }
        }
    }

    /**
     * 在地图上添加起点标识
     */
    private void drawStartMarker() {
        if (mStartPos != null) {
            if (startMarker == null) {
                MarkerOptions options = new MarkerOptions().zIndex(11)
                        .period(100).anchor(0.5f, 0.5f)
                        .position(mStartPos)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.qidian))
                        .draggable(false);
                startMarker = mAMap.addMarker(options);
            } else {
                startMarker.setPosition(mStartPos);
            }
        }
    }

    /**
     * 画跑步轨迹路线
     */
    private synchronized void drawPassTrail() {
        if (mAllowDrawLine) {
            if (mStartPos == null) {
                mStartPos = mCurrentPos;
                mLastPos = mCurrentPos;
                drawStartMarker();
            } else {
                mAMap.addPolyline(mController.buildSegment(mLastPos
                        , mCurrentPos));
                mLastPos = mCurrentPos;
            }
        }
    }

    private void showRequestGpsPermission() {
        // Agreeing closes the dialog and then lets the controller request the permission; refusing
        // only closes it.
        final RunRequestPermissionDialog dialog = RunRequestPermissionDialog.getInstance();
        dialog.setCallBack(new RunRequestPermissionDialog.PermissionCallBack() {
            @Override
            public void onAgree() {
                dialog.dismiss();
                if (mController != null) {
                    mController.requestGpsPermission(RunActivity.this);
                }
            }

            @Override
            public void onRefuse() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "info ensure");
    }

    /**
     * 用于更新logo上的字样
     */
    private void updateTitle() {
        int runType = mDataHolder.getRunType();
        switch (runType) {
            case 0: //自由跑
                mTitleView.setText(getString(R.string.run_free));
                break;
            case 1:
                mTitleView.setText(getString(R.string.run_PI));
                break;
            case 2: //路线规划
                mTitleView.setText(getString(R.string.run_direction));
                break;
            case 3:
                mTitleView.setText(mDataHolder.getChoosedValue().getEntryName());
                break;
            case 4: //马拉松活动
                mTitleView.setText(mDataHolder.getChoosedValue().getEntryName());
                break;
        }
        mRunOnliveView.setVisibility(runType == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * 用于隐藏当前界面
     */
    public void hideRunActivity(View v) {
        RongContext.getInstance().getEventBus()
                .post(new HomeRunBtnEvent("显示正在跑步", TYPE_EVENT.IN_RUNNING));
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.getInstance().show(getString(R.string.run_tips));
            return true;
        }
        return false;
    }

    /**
     * 清除所有图标
     */
    public void clearAll() {
        // The start marker is removed explicitly before the map clears all its overlays.
        if (startMarker != null) {
            startMarker.remove();
        }
        mAMap.clear();
    }

    /**
     * Passes the chosen event id and the running id; its result code has no case in
     * onActivityResult.
     */
    public void onToLive(View v) {
        Intent mIntent = new Intent(this, ReadyToLiveActivity.class);
        mIntent.putExtra("eventId", mDataHolder.getChoosedValue()
                .getEventId());
        mIntent.putExtra("runningId", mDataHolder.getRunningId());
        this.startActivityForResult(mIntent, START_LIVE);
    }

    /**
     * 播放系统音乐
     */
    public void playMusic(View v) {
        // The resolveActivity check means nothing is launched when no music player handles the
        // action, which avoids an exception.
        Intent mLaunchIntent = new Intent();
        mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mLaunchIntent.setAction("android.intent.action.MUSIC_PLAYER");
        if (mLaunchIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(mLaunchIntent);
        }
    }

    /**
     * 开启或退出路线直播
     */
    public void onToPathLive(View v) {
        // The view's activated state chooses the action: when active, a confirm dialog ends only
        // the live stream through closePathLive with (true, false), using UserManager's current
        // user id; otherwise the path-live setup screen opens.
        if (v.isActivated()) {
            PPDialogConfirm mConfirmDialog = PPDialogConfirm.getInstance(
                    new ConfirmDialogEntity(getString(R.string.cancle)
                            , getString(R.string.ensure)
                            , getString(R.string.exit_live), ""));
            mConfirmDialog.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
                @Override
                public void onEnsure() {
                    mController.closePathLive(true,
                            false, UserManager.getCurrentUser().getId(),
                            mDataHolder.getLiveId());
                }

                @Override
                public void onCancel() {

                }
            });
            mConfirmDialog.show(getSupportFragmentManager(), "show　quit?");
        } else {//开启直播
            Intent mIntent = new Intent(this, ReadyToPathLiveActivity.class);
            mIntent.putExtra("runningId", mDataHolder.getRunningId());
            this.startActivityForResult(mIntent, START_LIVE);
        }
    }

    /**
     * Returns 0 when a dialog was shown and the decision is still open, and 1 when the run was
     * ended at once; onRunStateChange ignores the value. Confirming, like the direct path, posts
     * the close event, unbinds and broadcasts run_status_stop, while cancelling leaves the run
     * going.
     */
    public int showConfirmDialog(boolean toFinish) {
        if (!toFinish) {
            PPDialogConfirm mConfirmDialog = PPDialogConfirm.getInstance(
                    new ConfirmDialogEntity(getString(R.string.cotinue_run)
                            , getString(R.string.finish_run)
                            , getString(R.string.weather_finish), ""));
            mConfirmDialog.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
                @Override
                public void onEnsure() {
                    RongContext.getInstance().getEventBus()
                            .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
                    doUnBindService();
                    RunningApplication.getInstance().sendBroadcast(new Intent("run_status_stop"));
                }

                @Override
                public void onCancel() {

                }
            });
            mConfirmDialog.show(getSupportFragmentManager(), "show　quit?");
            return 0;
        } else {
            RongContext.getInstance().getEventBus()
                    .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
            this.doUnBindService();
            RunningApplication.getInstance().sendBroadcast(new Intent("run_status_stop"));
            return 1;
        }
    }

    /**
     * Same structure as showConfirmDialog, but it ends through requestRunGiveup, which sends
     * run_give_up instead of run_status_stop and clears the map.
     */
    public int showErrDialog(boolean toFinish) {
        if (!toFinish) {
            PPDialogConfirm mConfirmDialog = PPDialogConfirm.getInstance(
                    new ConfirmDialogEntity(getString(R.string.cotinue_run)
                            , getString(R.string.finish_run)
                            , getString(R.string.small_fourH), ""));
            mConfirmDialog.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {

                @Override
                public void onEnsure() {
                    RongContext.getInstance().getEventBus()
                            .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
                    requestRunGiveup();
                }

                @Override
                public void onCancel() {

                }
            });
            mConfirmDialog.show(getSupportFragmentManager(), "show　quit?");
            return 0;
        } else {
            RongContext.getInstance().getEventBus()
                    .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
            requestRunGiveup();
            return 1;
        }
    }

    /**
     * Closes the live stream with both flags false, so onClosePathLiveSuccess only clears the live
     * state, then posts the close event and gives up the run. The confirm dialog here is
     * RunConfirmDialog, which carries a second message text.
     */
    public int showErrForPathLive(boolean toFinish) {
        if (!toFinish) {
            RunConfirmDialog mConfirmDialog = RunConfirmDialog.getInstance(
                    new ConfirmDialogEntity(getString(R.string.cancle)
                            , getString(R.string.ensure)
                            , getString(R.string.small_fourH), getString(R.string.exit_liveFinish)));
            mConfirmDialog.setOnConfirmListener(new RunConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    mController.closePathLive(false,
                            false, RunningApplication.getInstance().getLoginUserId(),
                            mDataHolder.getLiveId());
                    RongContext.getInstance().getEventBus()
                            .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
                    requestRunGiveup();
                }

                @Override
                public void onCancel() {

                }
            });
            mConfirmDialog.show(getSupportFragmentManager(), "show dialog");
            return 0;
        } else {
            mController.closePathLive(false, false,
                    RunningApplication.getInstance().getLoginUserId(),
                    mDataHolder.getLiveId());
            RongContext.getInstance().getEventBus()
                    .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
            requestRunGiveup();
            return 1;
        }
    }

    /**
     * Unlike the other stop paths, this one does not unbind or broadcast itself; with both flags
     * true, those steps happen in onClosePathLiveSuccess after the live stream closes.
     */
    public int showCongfirmDialogForPathLive(boolean toFinish) {
        if (!toFinish) {
            PPDialogConfirm mConfirmDialog = PPDialogConfirm.getInstance(
                    new ConfirmDialogEntity(getString(R.string.cancle)
                            , getString(R.string.ensure)
                            , getString(R.string.exit_liveFinish), ""));
            mConfirmDialog.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
                @Override
                public void onEnsure() {
                    RongContext.getInstance().getEventBus()
                            .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
                    mController.closePathLive(true,
                            true, RunningApplication.getInstance().getLoginUserId(),
                            mDataHolder.getLiveId());
                }

                @Override
                public void onCancel() {

                }
            });
            mConfirmDialog.show(getSupportFragmentManager(), "show　quit?");
            return 0;
        } else {
            RongContext.getInstance().getEventBus()
                    .post(new HomeRunBtnEvent("关闭跑步了", TYPE_EVENT.CLOSE_RUNNING));
            mController.closePathLive(true,
                    true, RunningApplication.getInstance().getLoginUserId(),
                    mDataHolder.getLiveId());
            return 1;
        }
    }

    /**
     * 放弃本次跑步
     */
    public void requestRunGiveup() {
        // Unbinds, sends run_give_up app-wide and clears the map, but does not close the activity.
        this.doUnBindService();
        RunningApplication.getInstance().sendBroadcast(new Intent("run_give_up"));
        clearAll();
    }

    private void finishActivity() {
        this.finish();
        overridePendingTransition(R.anim.pop_alpha_in, R.anim.pop_alpha_out);
    }

    /**
     * A new connection is made on each call. BIND_IMPORTANT without BIND_AUTO_CREATE means the
     * binding connects only while the service already exists, which is why startService starts the
     * run first.
     */
    private void bindService() {
        mConnection = new RunServiceConnection();
        this.bindService(new Intent(this, ZMainService.class), mConnection, Context.BIND_IMPORTANT);
    }

    private void doUnBindService() {
        // Without this guard, a second unbind would throw because the connection is no longer
        // registered. Clearing mBound also blocks later binder calls even though mRunBinderHandler
        // keeps its value.
        if (this.mConnection != null && mBound) {
            this.unbindService(mConnection);
            mBound = false;
        }
    }

    private boolean checkoutOperationable() {
        // Both checks are needed because after a disconnect the handler is still set while mBound
        // is false.
        return mRunBinderHandler != null && mBound;
    }

    private void requestWeather() {
        // The city is read once; the tool is created on the first call and keeps that city.
        final String city = UserManager.getCity();
        if (weatherSearchTool == null) {
            weatherSearchTool = new WeatherSearchTool(this, city);
        }
        // Both callbacks do the same work on their weather source: show it in the float view, give
        // the temperature to the controller after 2000 ms, and save weather and city on the
        // current run right away.
        weatherSearchTool.search(new WeatherSearchTool.WeatherSearchCallback() {
            @Override
            public void onUseCache() {
                mWeatherInfo = UserManager.getWeather();
                if (mWeatherInfo != null) {
                    weatherFloatView.setData(mWeatherInfo);
                    //天气图标
                    getUserActionHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mController != null) {
                                mController.updateTemperature(mWeatherInfo.getTemperature());
                            }
                        }
                    }, 2000);
                    if (mController != null) {
                        mController.saveWeather(mDataHolder.getCurrentRun(),
                                mWeatherInfo.getWhether(), mWeatherInfo.getTemperature(), city);
                    }
                }
            }

            @Override
            public void onSearched(WeatherEntity entity) {
                mWeatherInfo = entity;
                if (mWeatherInfo != null) {
                    weatherFloatView.setData(entity);
                    //天气图标
                    getUserActionHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mController != null) {
                                mController.updateTemperature(mWeatherInfo.getTemperature());
                            }
                        }
                    }, 2000);
                    if (mController != null) {
                        mController.saveWeather(mDataHolder.getCurrentRun(),
                                mWeatherInfo.getWhether(), mWeatherInfo.getTemperature(), city);
                    }
                }
            }
        });
    }

    /**
     * 动态注册广播
     */
    protected void registReciever() {
        // The receiver listens only on the local broadcast manager, so the service's updates must
        // be sent locally. The action strings must match the sender exactly as spelled, including
        // run_status_force_finsih.
        IntentFilter kFilter = new IntentFilter();
        kFilter.addAction("run_status_updatetime");
        kFilter.addAction("run_status_draw_mapline");
        kFilter.addAction("run_sumdata_upload_success");
        kFilter.addAction("run_move_marker_to_new_location");
        kFilter.addAction("run_status_auto_pause");
        kFilter.addAction("run_status_auto_resume");
        kFilter.addAction("run_status_is_first_position");
        kFilter.addAction("run_status_no_gps_permission");
        kFilter.addAction("run_status_force_finsih");
        LocalBroadcastManager.getInstance(this).registerReceiver(runStatusReceiver, kFilter);
    }


    private class RunStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            if (!TextUtils.isEmpty(mAction)) {
                Log.d("DataReceiver", mAction);
                switch (mAction) {
                    // Each time tick updates the GPS label and the data panel. While the map
                    // view's resume-centre index is not -2, it also advances that view's
                    // countdown.
                    case "run_status_updatetime": {//更新UI
                        RealRunSumBean mSumDataBean = intent.getParcelableExtra("data");
                        if (gpsStatusView != null) {
                            gpsStatusView.setmStatusTextView(intent.getIntExtra("data_type", 0));
                        }
                        if (mRunDataDisplayFragment != null) {
                            mRunDataDisplayFragment.updateTime(mSumDataBean);
                        }
                        if (mapView != null
                                && mapView.getmResumeCenterIndex() != -2) {
                            mapView.tickResumeCountdown();
                        }
                    }
                    break;
                    // Positions are taken only while visible. When the resume-centre index equals
                    // -2 the camera follows the marker; otherwise the marker moves without
                    // panning.
                    case "run_status_draw_mapline": {
                        if (mIsVisible) {
                            mCurrentPos = intent
                                    .getParcelableExtra("data");
                            mGapLength = intent.getFloatExtra("distance", 0);
                            drawPassTrail();
                            if (mapView != null
                                    && mapView.getmResumeCenterIndex() == -2) {
                                updataMyselfLocation(true);
                            } else {
                                updataMyselfLocation(false);
                            }
                        }
                    }
                    break;
                    case "run_status_is_first_position": {
                        drawStartMarker();
                        onToResumeCenter();
                    }
                    break;
                    case "run_sumdata_upload_success": {
                        // Passes the whole extras bundle, which may be null, on to
                        // onDataUploadFinish.
                        onDataUploadFinish(intent.getExtras());
                    }
                    break;
                    case "run_move_marker_to_new_location": {
                        if (mapView != null
                                && mapView.getmResumeCenterIndex() == -2) {
                            updataMyselfLocation(true);
                        } else {
                            updataMyselfLocation(false);
                        }
                    }
                    break;
                    case "run_status_no_gps_permission": {
                        // The flag is set only after the dialog is shown, so repeated
                        // no-permission broadcasts show it once.
                        if (!mHasReqeustGpsPermission) {
                            showRequestGpsPermission();
                            mHasReqeustGpsPermission = true;
                        }
                    }
                    break;
                    case "run_status_force_finsih":
                        // A missing distance reads as -1 and is ignored. Any value from 0 up
                        // forces a stop with toFinish true, so 350 ends the run at once through a
                        // short-run path and 5000 through a confirm path.
                        double mForceStopDistance = intent.getDoubleExtra("data", -1);
                        if (!(mForceStopDistance < 0)) {
                            onRunStateChange(RunDataDisplayFragment.STOP_ACTION, true, mForceStopDistance);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stops the service first, then leaves. A null bundle just closes the screen. A bundle after a
     * path-live close with data opens the finished-live screen, which also gets the record data;
     * any other bundle opens the run record. Both routes finish this activity.
     */
    private void onDataUploadFinish(Bundle mDataBundle) {
        //结束service
        Intent mIntent = new Intent(RunActivity.this, ZMainService.class);
        stopService(mIntent);
        if (mDataBundle == null) {
            finishActivity();
        } else {
            if (mToFinish && mWidhData && mCloseLiveEntity != null) {
                Intent mPathLiveIntent = new Intent(RunActivity.this, PathLiveFinishedActivity.class);
                mPathLiveIntent.putExtra("bottom_text", getString(R.string.look_data));
                mPathLiveIntent.putExtra("status", getString(R.string.end_live));
                mPathLiveIntent.putExtra("live_id", mCloseLiveEntity.getLiveId());
                mPathLiveIntent.putExtra("view_count", mCloseLiveEntity.getCount());
                mPathLiveIntent.putExtra("to_record", true);
                mPathLiveIntent.putExtras(mDataBundle);
                RunActivity.this.startActivity(mPathLiveIntent);
                finishActivity();
            } else {
                Intent intent = new Intent(RunActivity.this, RunRecordActivity.class);
                intent.putExtras(mDataBundle);
                startActivity(intent);
                finishActivity();
            }
        }
    }

    /**
     * From Lollipop the status bar becomes transparent and the layout extends under it; on API 19
     * and 20 a translucent flag is used instead. From API 19 the padding view takes the status
     * bar's height so the content below it is not covered, and on older versions it gets height 0.
     * Its parent must be a RelativeLayout because those layout params are used.
     */
    private void preInitLayout() {
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 设置状态栏区域变化
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight(this);
        }
        mInnerTopPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

}
