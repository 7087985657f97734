/*
 * Hosts the app's home screen: a pager of four fragments switched by bottom menu buttons, a side
 * drawer of account links, and a central run button. initView sets things up in order. It holds a
 * partial wake lock, then requests permissions, and each grant starts a one-shot location fix.
 * That fix feeds a live-weather query, and the result is saved together with the city. The
 * presenter answers race, version and count requests through the view callbacks. EventBus events
 * and JMessage custom messages drive login, logout, drawer and team-invitation UI. mCurrentIndex
 * is the shared record of the selected tab, read by the menu buttons, onResume and the pager
 * listener.
 */
package com.cyveren.running.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.GetRankRaceBean;
import com.cyveren.running.bean.MessageCount;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.bean.UpdateVersionNewBean;
import com.cyveren.running.chat.fragment.ConversationListFragment;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MainContract;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.entities.CurrentLocationInfo;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.WeatherInfo;
import com.cyveren.running.fragment.FindFragment;
import com.cyveren.running.fragment.MineFragment;
import com.cyveren.running.fragment.RunAnimationDialog;
import com.cyveren.running.fragment.SquareFragment;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.inteface.YindaoListener;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.net.socket.MySocketUtil;
import com.cyveren.running.presenter.MainPresenter;
import com.cyveren.running.run.RunDataDb;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.service.RunService;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.widget.HomeMenuView;
import com.cyveren.running.widget.InviteTeamDialog;
import com.cyveren.running.widget.NoScrollViewPager;
import com.cyveren.running.widget.PrivateStateDialog;
import com.cyveren.running.widget.RevealAnimationLayout;
import com.cyveren.running.widget.UpdateDialog;
import com.microquation.linkedme.android.LinkedME;
import com.shihoo.daemon.DaemonEnv;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view for MainPresenter. It also receives location, weather, pager and
 * bottom-menu callbacks, plus the FindFragment guide callback through YindaoListener, all with
 * this instance as listener.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, HomeMenuView.OnMenuClickLisenter,
        ViewPager.OnPageChangeListener, AMapLocationListener, WeatherSearch.OnWeatherSearchListener, YindaoListener {

    /**
     * Raw permission name, placed into needPermissions by initView before checkPermission requests
     * it.
     */
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    @BindView(R.id.find)
    HomeMenuView findBtn;
    @BindView(R.id.square)
    HomeMenuView squareBtn;
    @BindView(R.id.talk)
    HomeMenuView talkBtn;
    @BindView(R.id.mine)
    HomeMenuView mineBtn;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Screen size in pixels, filled in by initView from the default display's metrics.
     */
    int width, height;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.iv_bg)
    View ivBg;

    /**
     * Tab positions. They must match the order in which initView adds fragments to mFragments
     * (find, square, conversation, mine), because the pager uses list positions as page numbers.
     */
    public static final int INDEX_FIND = 0;
    public static final int INDEX_SQURAE = 1;
    public static final int INDEX_TALK = 2;
    public static final int INDEX_MINE = 3;
    /**
     * City from the latest successful location fix. onWeatherLiveSearched reads it when saving
     * weather, so the stored weather carries whatever city the most recent fix reported.
     */
    String city;
    @BindView(R.id.iv_human_run)
    ImageView ivHumanRun;
    /**
     * Created lazily by initGpsStart and reused across calls. onDestroy destroys it and sets it to
     * null.
     */
    AMapLocationClient mLocClient;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;


    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.animat_layout)
    RevealAnimationLayout animatLayout;


    /**
     * The same list instance is handed to HomePagerAdapter, which keeps the reference rather than
     * a copy, so its order defines the pages.
     */
    protected List<Fragment> mFragments = new ArrayList<>();
    private HomePagerAdapter mPagerAdapter;
    /**
     * Index of the selected tab. onPageSelected, onMenuClick, setLogoutStatus and the marathon
     * logout path write it, and updateBtns and onResume read it.
     */
    private int mCurrentIndex = 0;


    /**
     * Third page of the pager. MainActionEvent type 6 re-initialises its views.
     */
    ConversationListFragment conversationListFragment;

    /**
     * Runs the delayed RunService start and the 500 ms delayed jump to the running screen.
     */
    private WeakHandler weakHandler;
    /**
     * Built on the first invitation message and then reused: later messages only refresh its
     * content through updateUi.
     */
    InviteTeamDialog inviteTeamDialog;
    private boolean needCheckBackLocation = false;
    private PowerManager pm;
    /**
     * Acquired in initView and released in onDestroy, so it is held for the whole life of the
     * activity.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Default permission list. initView replaces it before checkPermission reads it.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };

    @Override
    protected void onDestroy() {
        // Teardown mirrors the setup in initView. The wake lock is released, the location client
        // is stopped and dropped, and both event receivers are unregistered so no callbacks reach
        // a destroyed activity.
        super.onDestroy();

        wakeLock.release();

        if (mLocClient != null) {
            mLocClient.onDestroy();
            mLocClient = null;
        }

        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initView() {

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off until onDestroy releases
        // it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CPUKeepRunning");
        wakeLock.acquire();

        // Shared-element transitions leaving this screen are drawn in the window overlay.
        // TransitionCallBack restores the element's alpha before it is captured.
        getWindow().setSharedElementsUseOverlay(true);
        setExitSharedElementCallback(new TransitionCallBack());

        hideStausbar(false);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        // On API levels above 28, when the app also targets above 28, needPermissions is rebuilt
        // with the background-location entry included.
        if (android.os.Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            needPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    BACKGROUND_LOCATION_PERMISSION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
            };
        } else {
            needPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    BACKGROUND_LOCATION_PERMISSION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
            };
        }
        // Each permission the user grants ends in initGpsStart, so the location fix and weather
        // lookup start from here.
        checkPermission();
        weakHandler = new WeakHandler();
        mPresenter = new MainPresenter(this);
        // Attaching the view lets presenter results come back through the MainContract.View
        // callbacks on this activity.
        mPresenter.attachView(this);


        // 注册事件订阅/取消订阅
        EventBus.getDefault().register(this);
        // Registers this object with JMessage so that chat messages reach onEvent(MessageEvent).
        // onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);


        findBtn.setOnMenuClickLisenter(this);
        mineBtn.setOnMenuClickLisenter(this);
        squareBtn.setOnMenuClickLisenter(this);
        talkBtn.setOnMenuClickLisenter(this);

        // The list is cleared before adding, so it holds exactly the four pages even if initView
        // runs again on the same instance.
        mFragments.clear();
        findFragment = new FindFragment();
        // FindFragment reports its race view through creatMyRaceView, which draws the room-list
        // guide overlay.
        findFragment.setYindaoListener(this);
        squareFragment = new SquareFragment();
        conversationListFragment = new ConversationListFragment();
        mineFragment = new MineFragment();
        mFragments.add(findFragment);
        mFragments.add(squareFragment);
        mFragments.add(conversationListFragment);
        mFragments.add(mineFragment);


        mPagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mCurrentIndex);
        // A limit of 4 with four pages keeps every fragment alive instead of letting the pager
        // destroy ones far from the current page.
        viewPager.setOffscreenPageLimit(4);

        // Sets the initial button highlight from mCurrentIndex, which starts at INDEX_FIND.
        updateBtns();

        // The drawer starts locked closed. onMenuClick unlocks it only when the Mine tab is chosen
        // while logged in.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        DaemonEnv.sendStartWorkBroadcast(this);

        // RunService is started 1000 ms after the daemon start broadcast is sent.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DaemonEnv.startServiceSafely(MainActivity.this, RunService.class);
            }
        }, 1000);


        // Both checks run at startup: stored unsent runs are retried, and a run left in the
        // running state leads to a dialog.
        uploadHistoryData();
        checkInterruptedRun();
        // A launch intent may carry an "extMap" JSON string. Its "url" field and the intent's
        // "type" extra open the message screen. Malformed JSON is only logged, and startup
        // continues.
        if (getIntent().hasExtra("extMap")) {
            extMap = getIntent().getStringExtra("extMap");
            try {
                JSONObject jsonObject = new JSONObject(extMap);
                String url = jsonObject.optString("url");
                ViewJump.jumpMessageActivity(this, url, getIntent().getStringExtra("type"), null, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 首次打开时显示隐私声明弹窗
        if (SharedPreferenceUtils.getFirstStatement(this)) {
            PrivateStateDialog privateStateDialog = new PrivateStateDialog(this);
            privateStateDialog.show();
        }
        // The reply arrives in onGetVersionNewSuccess, which decides whether to show UpdateDialog.
        mPresenter.getNewVersion();


        // Posting defers the animation until the layout pass has run, so startLaunchAnim reads
        // ivHumanRun's measured height instead of zero.
        animatLayout.post(new Runnable() {
            @Override
            public void run() {
                startLaunchAnim();
            }
        });
        doMarathonIntent();
        // The socket starts only when user data exists. MainActionEvent type 2 repeats this after
        // a later login.
        if (AppData.getInstance().getUserData() != null) {
            MySocketUtil.getInstance().initEasySocket(this);
        }
    }


    public void startLaunchAnim() {
        // The reveal area is the full screen width and twice the screen height, with the run
        // button's height as view_dh. The background view is made visible before the BackCircle
        // animation starts.
        animatLayout.w = DensityUtils.getScreenW(this);
        animatLayout.h = DensityUtils.getScreenH(this) * 2;
        animatLayout.view_dh = ivHumanRun.getHeight();
        ivBg.setVisibility(View.VISIBLE);
        animatLayout.startAnimal(RevealAnimationLayout.AnimaType.BackCircle);
    }


    /**
     * Reuses the single client, or creates it on the first call. With setOnceLocation(true), each
     * startLocation produces one fix in onLocationChanged, after which the client stops.
     */
    private void initGpsStart() {
        //初始化client
        if (mLocClient == null) {
            mLocClient = new AMapLocationClient(this);
            mLocClient.setLocationListener(this);
        }

        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回逆地理地址信息 默认是true
        option.setNeedAddress(true);
        //单次定位
        option.setOnceLocation(true);
        mLocClient.setLocationOption(option);

        //启动定位
        mLocClient.startLocation();
    }

    /**
     * Raw "extMap" JSON taken from the launch intent in initView.
     */
    private String extMap;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result or any non-zero error code is dropped. The previous coordinates, saved
        // location and weather stay as they were.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            return;
        }

        // The fix goes to AppData in memory and to preferences through saveCurrentLocation, so
        // other screens can read it even after a restart.
        AppData.getInstance().setCurLatitude(amapLocation.getLatitude());
        AppData.getInstance().setCurLongitude(amapLocation.getLongitude());
        city = amapLocation.getCity();


        SharedPreferenceUtils.saveCurrentLocation(new CurrentLocationInfo(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getCity()));
        // Each successful fix triggers one live-weather query for its city.
        initWeather(city);

    }

    /**
     * The parameter receives the city name from the location fix.
     */
    private void initWeather(String cityName) {
        // Only live weather is requested, and its answer arrives in onWeatherLiveSearched because
        // this activity is the listener.
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2

        WeatherSearch mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * Forecast results are not handled, since this file issues only live-weather queries.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only result code 1000 with a non-null live result is saved. Any other outcome leaves the
        // previously saved weather unchanged.
        if (rCode == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                // Stores the weather description and temperature together with the current city
                // field.
                SharedPreferenceUtils.saveWeather(new WeatherInfo(
                        weatherlive.getWeather(),
                        weatherlive.getTemperature(),
                        city));

            }
        }
    }

    /**
     * Every run record stored in the local database is passed to UploadManager one by one, each
     * with a null callback. A SQLiteException is logged and swallowed so startup can go on.
     */
    private void uploadHistoryData() {
        try {
            List<RunDataDb> list = RunDataRecordSqUtils.getInstance().selectAll();
            LogUtils.d("uploadData:==未上传成功的数据uploadRunData条数：", list.size() + "");
            if (list != null && list.size() > 0) {
                for (RunDataDb runDataDb : list) {
                    UploadManager.getInstance().uploadHistoryRunData(runDataDb, null);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Exactly one of the four buttons ends up selected when mCurrentIndex is 0 to 3.
     */
    public void updateBtns() {
        findBtn.setSelected(mCurrentIndex == INDEX_FIND);
        mineBtn.setSelected(mCurrentIndex == INDEX_MINE);
        squareBtn.setSelected(mCurrentIndex == INDEX_SQURAE);
        talkBtn.setSelected(mCurrentIndex == INDEX_TALK);
    }


    /**
     * Created in initView. onResume calls findFragment without a null check, so initView must have
     * run before the first resume.
     */
    FindFragment findFragment;
    SquareFragment squareFragment;
    MineFragment mineFragment;


    /**
     * Presenter errors are ignored here. Each request's own failure callback handles its fallback.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetRanRaceSuccessV1(List<GetRankRaceBean> data) {
        // A non-empty race list opens the picker. A null or empty list goes straight to the run
        // preview, the same as a failed request.
        if (data != null && data.size() > 0) {
            pickRaces(data);
        } else {
            ViewJump.toRunPriviewActivity(this);
        }

    }

    @Override
    public void onGetRanRaceFailedV1(String msg) {
        ViewJump.toRunPriviewActivity(this);

    }


    /**
     * Titles are collected in list order, so the first-level picker index options1 indexes
     * straight back into getRankRaceBeenList. For example, choosing the second title gives
     * options1 = 1 and the second race.
     */
    public void pickRaces(List<GetRankRaceBean> getRankRaceBeenList) {

        List<String> strings = new ArrayList<>();
        for (GetRankRaceBean getRankRaceBean : getRankRaceBeenList) {
            strings.add(getRankRaceBean.getTitle());
        }

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {


                GetRankRaceBean getRankRaceBean = getRankRaceBeenList.get(options1);
                // Type 2 is the same value checkInterruptedRun tests before comparing against the race end
                // time. The race fields must be copied in before the start animation is shown.
                RunInfo runInfo = new RunInfo(2, "run_outdoor");
                runInfo.setQualifyingId(getRankRaceBean.getId());
                runInfo.setRank_km(getRankRaceBean.getDistance());
                runInfo.setRank_start_time(getRankRaceBean.getStartTime());
                runInfo.setRank_title(getRankRaceBean.getTitle());
                runInfo.setRank_end_time(getRankRaceBean.getEndTime());
                AppData.getInstance().setRunInfo(runInfo);
                onRunStartAnim();
            }
        })

                .setDividerColor(Color.parseColor("#333333"))
                .setBgColor(Color.parseColor("#FF292929"))
                .setTitleBgColor(Color.parseColor("#FF292929"))
                .setTextColorCenter(Color.WHITE)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setSubmitColor(Color.parseColor("#FF999999"))
                .setCancelColor(Color.parseColor("#FF999999"))
                .build();
        // A single-level picker, so option2 and options3 in the callback carry nothing used here.
        optionsPickerView.setPicker(strings);//一级选择器
        optionsPickerView.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        LinkedME.getInstance().setImmediate(true);

        // Marks FindFragment as visible again on every resume of this screen.
        findFragment.setUserVisibleHint(true);

        if (ivHumanRun != null) {
            // A stored run status of 1 or 2 counts as running. The run button then shows the
            // running GIF and is selected, which makes a tap reopen the running screen.
            if (SharedPreferenceUtils.getRunStatus(this) == 1
                    || SharedPreferenceUtils.getRunStatus(this) == 2) {
                //跑步中
                setRunState(ivHumanRun, true);
            } else {
                setRunState(ivHumanRun, false);
            }
        }

        // A pending rank id is used once. The detail screen opens and the id is cleared, so later
        // resumes do not reopen it. It waits while the user is logged out.
        if (AppData.getInstance().getJumpRankId() != null && AppData.getInstance().isLogin(this)) {
            ViewJump.toRankRaceDetail(this, Integer.valueOf(AppData.getInstance().getJumpRankId()));
            AppData.getInstance().setJumpRankId(null);
        }

        // A pending team id above zero opens the team chat unless a run is active. In that case a
        // toast is shown and the id is kept, so the jump is retried on a later resume. Resetting
        // it to -1 stops repeats.
        if (AppData.getInstance().getJumpTeamId() > 0 && AppData.getInstance().isLogin(this)) {

            if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1
                    || SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                ToastUtils.show(this, "请先结束跑步后再继续!");
            } else {
                ViewJump.toRoomChat(this, AppData.getInstance().getJumpTeamId());
                AppData.getInstance().setJumpTeamId(-1);
            }


        }
        if (mCurrentIndex == INDEX_MINE) {
            if (mineFragment != null) {
                mineFragment.setUserVisibleHint(true);
            }
        }

        // Refreshes counts only when logged in. Results come back in onGetMessageCountSuccess and
        // onGetRunCountSuccess.
        if (AppData.getInstance().getUserData() != null && mPresenter != null) {
            mPresenter.messageCount();
            mPresenter.runCount();
        }

    }


    /**
     * The selected flag set here is what onViewClicked reads to choose between reopening a run and
     * starting a new one. The image changes to match.
     */
    public void setRunState(ImageView imageView, boolean selected) {
        LogUtils.d("zhuangtai: 按钮状态", selected + "");
        imageView.setSelected(selected);
        if (selected) {
            GlideUtils.loadGif(this, "file:///android_asset/gif/running.gif", imageView);
        } else {
            imageView.setImageResource(R.drawable.btn_run_go);
        }
    }

    /**
     * 马拉松跳转过来的意图
     */
    public void doMarathonIntent() {
        // The "marathon_data" extra holds a phone number. A mismatch matters only when logged in.
        // When logged out, nothing happens here.
        if (getIntent().hasExtra("marathon_data")) {
            String data = getIntent().getStringExtra("marathon_data");
            //如果已经登录但是跟传过来的手机号不相等则弹出退出登录的弹窗
            if (AppData.getInstance().isLogin(this) && !data.equals(AppData.getInstance().getUserData().getMobile())) {
                DialogUtils.showToastDialog(this, "您登录的账号绑定手机号码与马拉松报名账户不匹配，请重新登录!", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirming logs out and opens one-key login. The tab and drawer are
                        // reset only when findFragment exists.
                        AppData.getInstance().logout(MainActivity.this);
                        ViewJump.toOneKeyLoginActivity(MainActivity.this);

                        if (null != findFragment) {
                            //退出登录
                            findFragment.setLogoutStatus();
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                            mCurrentIndex = INDEX_FIND;
                            viewPager.setCurrentItem(mCurrentIndex);
                        }

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * A stored status of 1 or 2 at startup means the last run never ended normally. A race run
     * (type 2) whose end time has passed gets a race-over dialog. For example, an end time one
     * second before now means the race is over. Any other interrupted run gets a whitelist
     * suggestion.
     */
    public void checkInterruptedRun() {

        if (SharedPreferenceUtils.getRunStatus(this) == 1
                || SharedPreferenceUtils.getRunStatus(this) == 2) {
            RunRecordData runRecordData = SharedPreferenceUtils.getRunRecordData();
            if (runRecordData != null) {
                RunInfo runInfo = runRecordData.getRunInfo();
                if (runInfo != null) {
                    if (runRecordData.getRunInfo().getRunType() == 2 && System.currentTimeMillis() > runRecordData.getRunInfo().getRank_end_time()) {

                        DialogUtils.showToastDialog(this, "很遗憾，比赛已结束！", "跑跑检测到您比赛中发生意外中断的情况，跑跑致力于为跑友提供更流畅的用户体验，如有疑问可致电跑跑客服", "知道了", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the race-over path clears the cached run data. The
                                // whitelist path leaves the run state as it was.
                                ViewJump.toRankRaceDetail(MainActivity.this, runInfo.getQualifyingId());
                                AppData.getInstance().clearCacheRunData();
                                dialog.dismiss();

                            }
                        }, null);

                    } else {
                        DialogUtils.showToastDialog(this, "跑跑意外中断！建议您将跑跑加入白名单，提升记录准确性", "前往", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ViewJump.toPermissionActivity(MainActivity.this);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
            }

        }
    }


    private void checkPermission() {


        // Denied permissions are ignored: there is no retry and no message, and location simply
        // never starts if both location permissions are refused.
        RxPermissions mRxPermissions = new RxPermissions(this);

        // requestEach emits one Permission per entry of needPermissions. Every granted entry calls
        // initGpsStart again, which restarts the single one-shot location client.
        mRxPermissions.requestEach(needPermissions).subscribe(new Consumer<Permission>() { // 在android 6.0之前会默认返回true
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    //开始定位
                    initGpsStart();
                }
            }
        });

    }


    @Override
    public void onPageSelected(int position) {
        // Keeps the shared index and the button highlight in step whenever the page changes,
        // including changes made through setCurrentItem.
        mCurrentIndex = position;
        updateBtns();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onMenuClick(HomeMenuView homeMenuView) {
        // Taps that FastDoubleClickTools judges too fast are ignored.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            int id = homeMenuView.getId();

            switch (id) {
                // Find switches for everyone. Mine, Square and Talk change the page only when
                // logged in, and Mine is the only tab that unlocks the drawer.
                case R.id.find:
                    mCurrentIndex = INDEX_FIND;
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    viewPager.setCurrentItem(mCurrentIndex);
                    break;
                case R.id.mine:
                    mCurrentIndex = INDEX_MINE;
                    // When logged out, the page and drawer stay as they are.
                    if (AppData.getInstance().isLogin(this)) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        viewPager.setCurrentItem(mCurrentIndex);
                    }
                    break;
                case R.id.square:

                    mCurrentIndex = INDEX_SQURAE;
                    if (AppData.getInstance().isLogin(this)) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        viewPager.setCurrentItem(mCurrentIndex);
                    }
                    break;
                case R.id.talk:
                    mCurrentIndex = INDEX_TALK;
                    if (AppData.getInstance().isLogin(this)) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        viewPager.setCurrentItem(mCurrentIndex);
                    }
                    break;
            }
        }
    }


    /**
     * Time of the back press that last showed the exit hint. A start value of 0 means the first
     * press always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Shared logout path, used by the drawer logout dialog and by MainActionEvent types 5 and 8.
     * It clears the session, resets FindFragment, locks the drawer, returns to Find and clears the
     * Talk badge.
     */
    public void setLogoutStatus() {
        AppData.getInstance().logout(this);
        if (findFragment != null) {//退出登录
            findFragment.setLogoutStatus();
            findFragment.updateStepCount();
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mCurrentIndex = INDEX_FIND;
        viewPager.setCurrentItem(mCurrentIndex);
        talkBtn.setMsgNum(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainActionEvent event) {
        // Delivered on the main thread. Types 1, 2, 5, 6, 7, 8 and 9 are handled, and any other
        // type is ignored.
        switch (event.getType()) {
            case 1:
                //打开抽屉
                drawerLayout.openDrawer(Gravity.START);
                break;
            case 5:
                setLogoutStatus();
                break;
            case 2:
                // After login, the socket starts, an open other-device dialog is closed, and the
                // pager returns to page 0 with the drawer locked, so onPageSelected resets
                // mCurrentIndex.
                LogUtils.d("LOGIN_SUCCESS:", "登录成功");
                if (AppData.getInstance().getUserData() != null) {
                    MySocketUtil.getInstance().initEasySocket(this);
                }
                if (othersLoginDialog != null && othersLoginDialog.isShowing()) {
                    othersLoginDialog.dismiss();
                }

                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                viewPager.setCurrentItem(0);
                if (null != findFragment) {
                    findFragment.updateStepCount();
                }
                //登录成功
                break;
            // An active run is stopped before the session is cleared, so no run stays open under a
            // logged-out account.
            case 8:
                // 账号在其他设备上登录
                if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1
                        || SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                    RunManager.stop(this);
                }
                AppData.getInstance().logout(RunningApplication.getInstance());

                setLogoutStatus();

                // The dialog is built once and reused for later events. Touches outside it do not
                // close it.
                if (othersLoginDialog == null) {
                    othersLoginDialog = new AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("您的账号在其他设备上登录")
                            .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                            })
                            .setNegativeButton("", null)
                            .create();
                }
                othersLoginDialog.setCanceledOnTouchOutside(false);
                othersLoginDialog.show();
                // Button colours are set after show() because AlertDialog creates its buttons only
                // when it is first shown, and getButton returns null before that.
                othersLoginDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF007AFF"));
                othersLoginDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF007AFF"));
                // Closes every other activity in the stack except this screen and LoginActivity.
                ActivityStack.getInstance().finishAllExcept(MainActivity.class, LoginActivity.class);

                break;
            case 6:

                if (conversationListFragment != null) {
                    LogUtils.d("LOGIN_SUCCESS:", "RELOGIN_SUCCESS 测试登录成功");
                    conversationListFragment.initViews();
                }
                break;
            case 9:
                int unreadCount = event.getUnreadCount();
                talkBtn.setMsgNum(unreadCount);
                break;
            // Only the selected flag is cleared, so the next tap starts a new run rather than
            // reopening the running screen. The image is refreshed by setRunState on the next
            // resume.
            case 7:
                LogUtils.d("RunService:", "// 重置为跑步的初始状态");
                ivHumanRun.setSelected(false);
                break;

        }

    }

    AlertDialog othersLoginDialog;

    @Override
    public void onGetVersionNewSuccess(UpdateVersionNewBean updateVersionNewBean) {
        // The update dialog appears only when the server's version code is strictly greater than
        // the installed one. For example, 12 over 11 shows it, and 11 over 11 does not.
        if (updateVersionNewBean != null && updateVersionNewBean.getVersionCode() > AppUtils.getAppVersionCode(this)) {
            new UpdateDialog(this, updateVersionNewBean).show();
        }
    }

    @Override
    public void onGetVersionNewFailed(String msg) {

    }

    @Override
    public void onGetMessageCountSuccess(MessageCount messageCount) {
        // The badge adds the server total to JMessage's unread count when logged in. For example,
        // a total of 3 plus 2 unread chats shows 5. A null response leaves only the chat count.
        int msgNum = 0;
        if (messageCount != null) {
            msgNum += messageCount.getTotal();
        }
        if (AppData.getInstance().getUserData() != null) {
            msgNum += JMessageClient.getAllUnReadMsgCount();
        }

        if (messageCount != null) {
            // Only the server total is persisted. The chat count is read fresh on each call.
            SharedPreferenceUtils.setUnreadConversationCount(this, messageCount.getTotal());
        }
        talkBtn.setMsgNum(msgNum);
    }

    @Override
    public void onGetMessageCountFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.ll_setting, R.id.ll_help, R.id.ll_logout, R.id.iv_human_run, R.id.ll_my_info, R.id.ll_black, R.id.ll_wallet, R.id.ll_order, R.id.ll_my_devices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_info:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    ViewJump.toEditUserInfoActivity(this);
                }
                break;
            case R.id.iv_human_run:
                // The run button works only when logged in. Its selected state picks between
                // reopening the current run and fetching races to start a new one.
                if (FastDoubleClickTools.isNotFastDoubleClick() && AppData.getInstance().isLogin(this)) {
                    if (ivHumanRun.isSelected()) {
                        //如果在跑步中

                        weakHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AppData.getInstance().getRunInfo() != null) {
                                    if (AppData.getInstance().getRunInfo().getRunType() == 5) {
                                        ViewJump.toTeamRunningActivity(MainActivity.this, true);
                                    } else {
                                        ViewJump.toRunningActivity(MainActivity.this);
                                    }
                                } else {
                                    ToastUtils.show(MainActivity.this, "数据正在恢复，请稍等...");
                                }
                            }
                        }, 500);
                    } else {
                        // The reply decides the next step: a race picker in onGetRanRaceSuccessV1,
                        // or the run preview.
                        mPresenter.getRankRaceV1();
                    }

                }
                break;
            case R.id.ll_black:
                ViewJump.toBlackListActivity(this);
                break;
            case R.id.ll_wallet:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    ViewJump.toMyWalletActivity(this);
                }
                break;
            case R.id.ll_order:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Opens the order page with id -1 and the current access token.
                    ViewJump.toMarathonDetailWebActivity(this, -1, AppData.getInstance().getTokenData().getAccess_token());
                }
                break;

            case R.id.ll_my_devices:// 我的设备
                ViewJump.toMyDevicesActivity(this);
                break;
            case R.id.ll_setting:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    ViewJump.toAccountSettingActivity(this);
                }
                break;
            case R.id.ll_help:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    ViewJump.toWebActivity(this, ApiUrl.PAOPAO_HELP_CENTER, "帮助中心");

                }
                break;
            case R.id.ll_logout:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Logout is refused while a stored run status of 1 or 2 shows a run in
                    // progress. Otherwise it goes through a confirmation dialog.
                    if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1
                            || SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                        //跑步中
                        ToastUtils.show(this, "请先结束跑步后再退出登录!");
                    } else {
                        DialogUtils.showToastDialog(this, "您确定要退出登录吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setLogoutStatus();
                            }
                        }, null);
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * 对系统的退出进行监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Two back presses within 2000 ms send the user to the home launcher without finishing
        // this activity. For example, presses at t and t+1500 go home, while t and t+2500 show the
        // hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                ToastUtils.show(this, "再按一次退到桌面！");  //弹出提示框
                exitTime = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);

            }
            // Returning false for back in both branches skips the default handling, which would
            // finish the activity.
            return false;

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to mineFragment, whatever its requestCode.
        mineFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetRunCountSuccess(RunCount runCount) {
        // A non-null run count is saved to preferences. A null one leaves the stored value
        // unchanged.
        if (runCount != null) {
            SharedPreferenceUtils.saveRunCount(runCount);
        }
    }

    @Override
    public void onGetRunCountFailed(String msg) {

    }


    /**
     * Static, so it holds no reference to the activity. It keeps the list it receives, and a null
     * list leaves the empty default in place.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();

        public void setData(List<Fragment> fragments) {
            if (fragments != null) {
                this.mFragments = fragments;
            }
        }

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            if (fragments != null) {
                this.mFragments = fragments;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances already built in initView. FragmentPagerAdapter asks for an
            // item only when the FragmentManager does not already hold that page.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


    private void onRunStartAnim() {
        // RunAnimationDialog.getInstance supplies the dialog, and it is shown under the tag
        // "run_anim". pickRaces stores the RunInfo in AppData before calling this.
        RunAnimationDialog runAnimationDialog = RunAnimationDialog.getInstance();
        runAnimationDialog.show(getSupportFragmentManager().beginTransaction(), "run_anim");
    }

    @Override
    public void creatMyRaceView(View view, Rect rect, Point point) {
        // FindFragment passes its race view's bounds and anchor point. The overlay is attached
        // above the rl_root layout.
        showGuideView(getWindow().getDecorView().findViewById(R.id.rl_root), view, rect, point, R.mipmap.bandaozhelile);
    }

    /*************设置线条进入房间引导图层开始*************/

    public void showGuideView(View root, View myRaceView, final Rect rect, final Point point, int resId) {
        //直接使用动态引导：
        Drawable drawable = this.getResources().getDrawable(R.mipmap.run_together_bg);
        // The run_together_bg resource is cast to BitmapDrawable, so it has to be a bitmap image.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        final Bitmap bm = bd.getBitmap();

        // With no root, or a parent that is not a FrameLayout, no guide is shown.
        if (root == null) {
            return;
        }
        ViewParent parent = root.getParent();
        if (parent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) parent;
            // 通过佈置加入的view
            final LinearLayout linearLayout = new LinearLayout(this);
            // A full-size translucent layer covers the screen. Tapping anywhere on it removes the
            // whole guide.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.parseColor("#88000000"));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // 点击遮罩层时移除引导
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(linearLayout);
                }
            });


            ImageView bgImage = new ImageView(this);
            // The highlight takes the size of the passed rect. It starts 20 dp left of centring on
            // point.x. For example, point.x 540, width 400 and 20 dp = 60 px give x = 540 - 200 -
            // 60 = 280.
            bgImage.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
            bgImage.setBackgroundResource(R.drawable.run_together_gradient);
            bgImage.setImageBitmap(bm);


            bgImage.setY(point.y);
            bgImage.setX(point.x - rect.width() / 2 - DensityUtils.dip2px(this, 20));
            // Tapping the highlight closes the guide and, when logged in, opens the team room
            // list.
            bgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(linearLayout);
                    if (AppData.getInstance().isLogin(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this, TeamListRoomActivity.class));
                    }
                }
            });

            ImageView imageEnter = new ImageView(this);
            imageEnter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageEnter.setBackgroundResource(R.mipmap.click_enter_roomlist);
            // Placed 5 dp below the anchor point, with the same x as the highlight.
            imageEnter.setY(point.y + DensityUtils.dip2px(this, 5));
            imageEnter.setX(point.x - rect.width() / 2 - DensityUtils.dip2px(this, 20));

            TextView tvSkip = new TextView(this);
            // imageEnter has not been laid out yet, so getHeight() returns 0 and the text sits 20
            // dp below point.y.
            tvSkip.setY(point.y + imageEnter.getHeight() + DensityUtils.dip2px(this, 20));
            tvSkip.setX(point.x - rect.width() / 2);
            tvSkip.setText("跳过引导");
            tvSkip.setTextColor(Color.parseColor("#EEBB1B"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dip2px(this, 20);
            tvSkip.setLayoutParams(params);
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping stores -1 as the guide counter in preferences and then removes the
                    // overlay.
                    SharedPreferenceUtils.setYinDaoNum(MainActivity.this, -1);
                    frameParent.removeView(linearLayout);
                }
            });
            linearLayout.addView(bgImage);
            linearLayout.addView(imageEnter);
            linearLayout.addView(tvSkip);

            // The layer is added last, so it draws above rl_root and catches taps meant for the
            // content beneath it.
            frameParent.addView(linearLayout);
        }
    }

    /*************设置线条进入房间引导图层结束*************/


    public void onEvent(MessageEvent event) {
        // Invitations are shown only while this activity is the top activity. Messages arriving at
        // other times are dropped.
        if (!isTopActivity()) {
            return;
        }
        Message msg = event.getMessage();
        // Only custom messages are handled. Their "data" string is parsed as JSON into
        // ChatRoomCustomMessage, and a blank value is ignored.
        if (msg.getContentType() == ContentType.custom) {
            //获取自定义消息
            CustomContent customContent = (CustomContent) msg.getContent();
            String str = customContent.getStringValue("data");
            if (!StringUtils.isBlank(str)) {
                Gson gson = new Gson();
                final ChatRoomCustomMessage chatRoomCustomMessage = gson.fromJson(str, ChatRoomCustomMessage.class);


                // The dialog work is posted to the UI thread, since this JMessage callback is not
                // guaranteed to run on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inviteTeamDialog == null) {
                            inviteTeamDialog = new InviteTeamDialog(MainActivity.this, chatRoomCustomMessage);
                        } else {
                            inviteTeamDialog.updateUi(chatRoomCustomMessage);
                        }

                        // If the dialog is already open, a new invitation only updates its
                        // content, with no second show and no shake.
                        if (!inviteTeamDialog.isShowing()) {
                            inviteTeamDialog.show();
                            inviteTeamDialog.shake();
                        }
                    }
                });
            }
        }
    }

    /**
     * Registered as the exit shared-element callback in initView. It runs while the outgoing
     * shared element is being captured.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class TransitionCallBack extends SharedElementCallback {

        @Override
        public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
            LogUtils.d("sharedElement:", "MainActivity");
            // The alpha is forced to 1 before the snapshot, so a faded element is still captured
            // fully opaque.
            sharedElement.setAlpha(1f);
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }
    }
}
