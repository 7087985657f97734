/*
 * Screen for picking a run type and starting a run, with a map that follows the user's position.
 * The view pager, the three type icons and currentType are kept in step: a page change sets
 * currentType, and updataStateBar then highlights the matching icon. Location data comes in from
 * RunLocationController through the RunLocationListener callbacks, which move the camera, place an
 * animated self marker and update the GPS and weather views. Starting a run goes from the start
 * button through a GPS check, a runtime permission check and a start animation to RunActivity,
 * carrying currentType, the chosen target and the route id. The first visible moment, and event
 * push messages received while the fragment is marked visible, both lead to reading stored event
 * reminders and showing a choice dialog.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyveren.running.R;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.fragment.IntroduceFragment;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.common.view.WeatherFloatView;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.MyMatchDetailActivity;
import com.cyveren.running.run.listener.AnimCompleteListener;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.voice.VoiceAnnouncer;
import com.cyveren.running.run.fragment.RunAnimationDialog;
import com.cyveren.running.runtypechoose.activity.QuantiveRunSettingActivity;
import com.cyveren.running.runtypechoose.adapter.RunTypeChoosePagerAdapter;
import com.cyveren.running.runtypechoose.controller.RunLocationController;
import com.cyveren.running.runtypechoose.controller.RunLocationListener;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;
import com.cyveren.running.runtypechoose.entity.RunTypeDataEntity;
import com.cyveren.running.runtypechoose.widget.RunningTypeCellView;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.RongIMRecevierSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for pager, clicks, animation end, location updates, cell title taps and
 * pushed messages, so each of those sources calls straight back into shared state such as
 * currentType and mChoosedModel.
 */
public class RunningSetFragment extends LazyFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AnimCompleteListener, RunLocationListener, RunningTypeCellView.TitleClickListener, RongIMRecevierSubscriber<ObjectNameProvider> {

    /**
     * Request code for the target settings screen; onActivityResult only accepts results carrying
     * this code.
     */
    private static final int QUANTITATIVE_RUN_DATA_REQUEST = 16;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.first_item)
    ImageView freeRunImg;
    @Bind(R.id.second_item)
    ImageView quantitativeRunImg;
    @Bind(R.id.third_item)
    ImageView orienteeringRunImg;
    @Bind(R.id.gps_label)
    GpsStatusView gpsStatusView;
    @Bind(R.id.start_run_btn)
    Button mStartRunBtn;
    @Bind(R.id.weather_view)
    WeatherFloatView weatherFloatView;//天气

    private RunTypeDataEntity[] runTypeDatas;//默认数据
    private java.util.List<RunningTypeCellView> mRunTypeCellViews;//数据载体
    /**
     * Selection indices handed to the target settings screen and replaced by the array it returns,
     * so reopening that screen shows the previous choice.
     */
    private int[] mSelectIndexs = {4, -1, -1}; //定量目标设置页的选中项
    /**
     * Target passed to RunActivity; onCreate sets a 5.0km distance matching the initial second
     * cell title, and a result from the settings screen replaces the whole object.
     */
    private RunChoosedVauleEntity mChoosedModel = new RunChoosedVauleEntity();
    private RunLocationController mController;
    /**
     * Holds one of the *_RUN_TYPE values and doubles as the pager page index, so page 0 is free
     * run and page 1 the quantitative target.
     */
    private int currentType = 0;//记录选中的跑步类型
    private AMap mAMap;
    private WeatherEntity mWeatherEntity;//显示的天气数据
    private ChooseMarathonDialog mMarathonRemindDialog;//马拉松提醒Dialog
    /**
     * Set only from outside through setmFragmentVisible; onReceive drops pushed messages while it
     * is false.
     */
    private boolean mFragmentVisible = false;

    //跑步类型
    public static final int FREE_RUN_TYPE = 0;
    public static final int QUANTITATIVE_RUN_TYPE = 1;
    public static final int ORIENTEERING_RUN_TYPE = 2;
    public static final int ONLINE_RUN_TYPE = 3;//在线运动
    public static final int ONLIVE_RUN_TYPE = 4;
    //权限请求码
    public static final int REQUEST_FINE_LOCATION = 5;
    public static final int REQUEST_MAP_LOCATION = 6;

    /**
     * Created on the first location fix and moved on later fixes; cleared in onDestroyView so a
     * new map gets a new marker.
     */
    private Marker mSelfLocalMarker;//自己的位置
    private ArrayList<BitmapDescriptor> mMarkerDrawables = new ArrayList<>();
    /**
     * Frames for the animated self marker: 22 entries that climb from selfmarker1 to selfmarker12
     * and step back down to selfmarker2, so looping the list returns to the first frame without
     * showing any frame twice in a row.
     */
    private static final int[] markerIconRes = {
            R.drawable.selfmarker1, R.drawable.selfmarker2, R.drawable.selfmarker3,
            R.drawable.selfmarker4, R.drawable.selfmarker5, R.drawable.selfmarker6,
            R.drawable.selfmarker7, R.drawable.selfmarker8, R.drawable.selfmarker9,
            R.drawable.selfmarker10, R.drawable.selfmarker11, R.drawable.selfmarker12,
            R.drawable.selfmarker11, R.drawable.selfmarker10, R.drawable.selfmarker9,
            R.drawable.selfmarker8, R.drawable.selfmarker7, R.drawable.selfmarker6,
            R.drawable.selfmarker5, R.drawable.selfmarker4, R.drawable.selfmarker3,
            R.drawable.selfmarker2
    };

    private AMapLocationClientOption getLocationOption(AMapLocationClientOption.AMapLocationMode model) {
        //初始化定位操作
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(model);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否开启wifi扫描
        mLocationOption.setWifiActiveScan(true);
        //设置是否使用模拟位置，true表示要模拟，false表示不模拟
        mLocationOption.setMockEnable(false);
        //设置定位间隔2000ms
        mLocationOption.setInterval(2000);

        return mLocationOption;
    }

    /**
     * Must run after the views are bound, since it uses mapView, viewPager and the buttons.
     */
    private void initLayout() {
        initMapView();
        initTypeViews();
        mStartRunBtn.setOnClickListener(this);
    }

    /**
     * The descriptor list is cleared first so each call, one per created view, does not pile up
     * duplicate frames. The map is only fetched when mAMap is null, which onDestroyView restores,
     * so a recreated view gets its own map.
     */
    private void initMapView() {//自己的marker图标
        mMarkerDrawables.clear();
        for (int icon : markerIconRes) {
            mMarkerDrawables.add(BitmapDescriptorFactory
                    .fromResource(icon));
        }
        //高德地图
        if (mAMap == null) {
            mAMap = mapView.getMap();
            //关闭地图默认按钮
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void initTypeViews() {
        // Only two cells are built, free run and quantitative target; their order must match the
        // FREE_RUN_TYPE and QUANTITATIVE_RUN_TYPE indices that onActivityResult and the pager rely
        // on.
        runTypeDatas = new RunTypeDataEntity[]{//自由运动和定量目标两个view的数据
                new RunTypeDataEntity(-1, "", "FREE RUN", getActivity().getString(R.string.run_free)),
                new RunTypeDataEntity(R.drawable.running_type_setting, "", "5.0km", getActivity().getString(R.string.run_PI))
        };
        if (mRunTypeCellViews == null) {
            mRunTypeCellViews = new ArrayList<>();
        }
        // Cleared before refilling so rebuilding the layout does not add the cells a second time.
        mRunTypeCellViews.clear();
        for (RunTypeDataEntity runTypeData : runTypeDatas) {
            RunningTypeCellView runningTypeCellView = new RunningTypeCellView(getContext());
            runningTypeCellView.setData(runTypeData);
            runningTypeCellView.setDelegate(this);// 点击回调
            mRunTypeCellViews.add(runningTypeCellView);
        }

        RunTypeChoosePagerAdapter adapter = new RunTypeChoosePagerAdapter(mRunTypeCellViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Restores the last chosen page when the view is recreated while currentType survives in
        // the fragment.
        viewPager.setCurrentItem(currentType);

        freeRunImg.setOnClickListener(this);
        quantitativeRunImg.setOnClickListener(this);
        orienteeringRunImg.setOnClickListener(this);

        gpsStatusView.setmStatusTextView(1);
        // The icons are synced here directly rather than relying on onPageSelected for the initial
        // page.
        updataStateBar();
    }

    /**
     * Shows the start animation for the current route; when it ends the dialog calls
     * OnAnimComplete on this fragment, which opens the run screen.
     */
    private void onRunStartAnim() {
        RunAnimationDialog animationDialog = RunAnimationDialog.getInstance(RouteProvider.getRouteId());
        animationDialog.setStartAnimListener(RunningSetFragment.this);
        animationDialog.show(getChildFragmentManager().beginTransaction(), "run_anim");
    }

    private void requestLocation() {
        if (mController != null) {
            mController.startLocation();
        }
    }

    /**
     * Confirm opens the detail page of the chosen event by its event id; cancel shows the event
     * tips layer for that entry instead.
     */
    private void showMarathonChooseDialog(java.util.List<PPLivePushEntity> list) {
        mMarathonRemindDialog = ChooseMarathonDialog.getInstance(list);
        mMarathonRemindDialog.setmCallback(new ChooseMarathonDialog.ChooseCallback() {
            @Override
            public void onConfirm(PPLivePushEntity ppLivePushEntity) {
                Intent intent = new Intent(getActivity(), MyMatchDetailActivity.class);
                intent.putExtra("data", ppLivePushEntity.getEventId());
                startActivity(intent);
            }

            @Override
            public void onCancel(PPLivePushEntity ppLivePushEntity) {
                showMarathonRunTipsDialog(ppLivePushEntity);
            }
        });

        mMarathonRemindDialog.show(getChildFragmentManager(), "marathon");
    }

    /**
     * Activates exactly one of the three icons for types 0 to 2; any other value leaves their
     * states as they were.
     */
    private void updataStateBar() {
        switch (currentType) {
            case FREE_RUN_TYPE:
                freeRunImg.setActivated(true);
                quantitativeRunImg.setActivated(false);
                orienteeringRunImg.setActivated(false);
                break;
            case QUANTITATIVE_RUN_TYPE:
                freeRunImg.setActivated(false);
                quantitativeRunImg.setActivated(true);
                orienteeringRunImg.setActivated(false);
                break;
            case ORIENTEERING_RUN_TYPE:
                freeRunImg.setActivated(false);
                quantitativeRunImg.setActivated(false);
                orienteeringRunImg.setActivated(true);
                break;
        }

    }

    /**
     * Voice announcements are set up before the run screen opens, only when the app config enables
     * them. The bundle carries currentType under data_type, the chosen target under data and the
     * route id reported by the animation.
     */
    @Override
    public void OnAnimComplete(String routeId) { // 打开跑步页面
        if (UserManager.getAppConfigInfo().isVoiceAnounce()) {
            VoiceAnnouncer.init();
        }
        Intent intent = new Intent(getActivity(), RunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("data_type", currentType);
        bundle.putSerializable("data", mChoosedModel);
        bundle.putString("routeID", routeId);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.pop_alpha_in, R.anim.pop_alpha_out);
    }

    /**
     * Checks only the GPS provider, so a device with network location alone still counts as off
     * and gets the settings prompt.
     */
    public boolean isGpsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public boolean ismFragmentVisible() {
        return mFragmentVisible;
    }

    /**
     * Ignored unless the result is OK with data and the user is still on the quantitative page.
     * The returned display values set the second cell: one value becomes the title with an empty
     * subtitle, and two or more give a title and subtitle, e.g. {"5.0km"} shows 5.0km alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 此处是乐跑目标cell
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case QUANTITATIVE_RUN_DATA_REQUEST: {
                    if (currentType == QUANTITATIVE_RUN_TYPE) {
                        mChoosedModel = (RunChoosedVauleEntity) data.getExtras().getSerializable("data");
                        String[] disStrings = mChoosedModel.getDisplayValue();
                        mSelectIndexs = data.getIntArrayExtra("data_type");

                        if (disStrings.length == 1) {
                            RunTypeDataEntity run = runTypeDatas[QUANTITATIVE_RUN_TYPE];
                            run.setTitle(disStrings[0]);
                            run.setSubTitle("");
                            mRunTypeCellViews.get(QUANTITATIVE_RUN_TYPE).setData(run);
                        } else {
                            RunTypeDataEntity run = runTypeDatas[QUANTITATIVE_RUN_TYPE];
                            run.setTitle(disStrings[0]);
                            run.setSubTitle(disStrings[1]);
                            mRunTypeCellViews.get(QUANTITATIVE_RUN_TYPE).setData(run);
                        }
                    }
                }

                break;
            }

        }
    }

    /**
     * On Android 6.0 and later the run starts only once fine location is granted; otherwise the
     * request goes out with REQUEST_FINE_LOCATION and onRequestPermissionsResult starts the run on
     * a grant. Older versions start at once.
     */
    public void onCheckGpsPermission() { // 开始乐跑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上的位置权限检测
            //地理位置
            int checkFineLocationPermission = ContextCompat
                    .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkFineLocationPermission == PackageManager.PERMISSION_GRANTED) {

                onRunStartAnim();

            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION);
            }


        } else { // 6.0以下无需动态申请权限

            onRunStartAnim();
        }
    }

    @Override
    public void onClick(View v) {
        // Icon taps only move the pager; the icon highlight follows from onPageSelected when the
        // page actually changes.
        switch (v.getId()) {
            case R.id.first_item:
                //切换到无目标跑步
                currentType = FREE_RUN_TYPE;
                viewPager.setCurrentItem(currentType);
                break;
            case R.id.second_item:
                //切换到定量目标跑步
                currentType = QUANTITATIVE_RUN_TYPE;
                viewPager.setCurrentItem(currentType);
                break;
            case R.id.third_item:
                //切换到定向目标跑步
                currentType = ORIENTEERING_RUN_TYPE;
                viewPager.setCurrentItem(currentType);
                // Reads the page back because the pager clamps an index past its last page,
                // keeping currentType equal to the page shown before the icons are updated.
                currentType = viewPager.getCurrentItem();
                updataStateBar();
                break;
            case R.id.start_run_btn: // 开始乐跑

                // Without GPS a dialog offers the location settings screen; the run is not started
                // from there, so the user taps start again after returning.
                if (isGpsOpen()) {
                    onCheckGpsPermission();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getActivity().getString(R.string.requsts_location));
                    builder.setPositiveButton(getActivity().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(i, 0);
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                }
                break;
        }
    }

    @Override
    public void onClickView() { // 点击乐跑目标cell，打开定量目标设置页
        // Only the quantitative cell opens the settings screen, passing the current indices and
        // target so it can show them; the answer comes back through onActivityResult.
        if (currentType == QUANTITATIVE_RUN_TYPE) {
            Intent intent = new Intent(getActivity(), QuantiveRunSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putIntArray("data_type", mSelectIndexs);
            bundle.putSerializable("data", mChoosedModel);
            intent.putExtras(bundle);
            startActivityForResult(intent, QUANTITATIVE_RUN_DATA_REQUEST);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mChoosedModel.setDistance("5.0km");
        // Made once per fragment instance; it delivers fixes, GPS level and weather to the
        // listener methods below.
        mController = new RunLocationController(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_set, container, false);
         // Binds the annotated fields to this layout; initLayout in onViewCreated depends on them.
         ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed with the fragment view, and mAMap and the marker are cleared
        // so the next view builds them afresh and late location callbacks skip the map.
        mapView.onDestroy();
        mAMap = null;
        mSelfLocalMarker = null;
        super.onDestroyView();
    }

    /**
     * Runs once: the introduction is shown first, and the event reminder follows when it closes.
     */
    @Override
    protected void onFragmentFirstVisible() {
        showIntroduce();
    }

    /**
     * Each time the fragment becomes visible, location is requested again, asking first on API 23
     * and later for permission with REQUEST_MAP_LOCATION.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            if (Build.VERSION.SDK_INT >= 23) {
                //检查定位权限
                int locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (locationPermission == PackageManager.PERMISSION_GRANTED) {
                    //拥有定位权限
                    requestLocation();
                } else {
                    //申请定位权限
                    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                    requestPermissions(permissions, REQUEST_MAP_LOCATION);
                }
            } else {
                requestLocation();
            }
        }
    }

    @Override
    public void onLocationGpsPowerRefresh(int powerLeve) {
        if (gpsStatusView != null) {
            gpsStatusView.setLevel(powerLeve);
        }
    }

    /**
     * Each fix centres the camera at zoom level 17. The first fix adds a centred, non-draggable
     * marker animated through mMarkerDrawables at period 6 and drawn above overlays with a lower
     * z-index; later fixes only move it.
     */
    @Override
    public void onLocationInfoRefresh(LatLng latlng) {
        if (mAMap != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
            if (mSelfLocalMarker == null) {
                MarkerOptions mark = new MarkerOptions().zIndex(11).anchor(0.5f, 0.5f)
                        .position(latlng).icons(mMarkerDrawables).period(6).draggable(false);
                mSelfLocalMarker = mAMap.addMarker(mark);
            } else {
                mSelfLocalMarker.setPosition(latlng);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The single place where a page change updates currentType; swipes and icon taps both end
     * here.
     */
    @Override
    public void onPageSelected(int position) { // 响应的是换页事件，即是否换了乐跑目标
        currentType = position;
        updataStateBar();
    }

    @Override
    public void onPause() {
        super.onPause();

        //高德地图
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Messages from the dispatcher are handed to the UI thread, since the reminder work ends in
     * showing a dialog.
     */
    @Override
    public void onReceive(ObjectNameProvider objectNameProvider) { // 收到赛事推送消息
        if (mFragmentVisible) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateRemindMarathon();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant checks require exactly one result, matching the single permission requested; a
        // denial or an empty result shows the location_allowed toast.
        switch (requestCode) {
            case REQUEST_FINE_LOCATION:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRunStartAnim();
                } else {
                    ToastUtils.getInstance().show(getActivity().getString(R.string.location_allowed));
                }
                break;
            case REQUEST_MAP_LOCATION:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    ToastUtils.getInstance().show(getActivity().getString(R.string.location_allowed));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //高德地图
        mapView.onResume();
    }

    @Override
    public void onStart() { // 消息的接收
        super.onStart();
        // Subscribed here and removed in onStop, so pushed event messages are handled only between
        // the two.
        RongMessageManager.getInstance().addDispatchSubscriber(this, PPLivePushMessage.class);

        // Location is requested on each start as in onFragmentVisibleChange, asking for permission
        // on API 23 and later.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查定位权限
            int locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission == PackageManager.PERMISSION_GRANTED) {
                //拥有定位权限
                requestLocation();
            } else {
                //申请定位权限
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions, REQUEST_MAP_LOCATION);
            }
        } else {
            requestLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        RongMessageManager.getInstance().removeDispatchSubscriber(this, PPLivePushMessage.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must receive onCreate with the saved state before initLayout fetches the
        // map. The cached weather is read here before any refresh arrives.
        mapView.onCreate(savedInstanceState);
        mWeatherEntity = UserManager.getWeather();
        initLayout();
    }

    @Override
    public void onWeatherRefresh(WeatherEntity weatherEntity) {
        // A refresh that arrives while weatherFloatView is null is dropped entirely, including the
        // stored entity.
        if (weatherFloatView != null) {
            // The view is refreshed with the weather delivered by the location controller.
            mWeatherEntity = weatherEntity;
            weatherFloatView.setData(mWeatherEntity);
        }
    }

    public void setmFragmentVisible(boolean mFragmentVisible) {
        this.mFragmentVisible = mFragmentVisible;
    }

    /**
     * IntroduceFragment decides whether the intro layout still needs showing; either way the event
     * reminder check runs, after the intro closes or at once.
     */
    public void showIntroduce() {//首次是否显示产品介绍
        if (IntroduceFragment.isNeedShow(R.layout.fragment_running_set_introduce)) { // 首次默认显示
            IntroduceFragment introduceFragment = IntroduceFragment.getInstance(R.layout.fragment_running_set_introduce);
            introduceFragment.setCallback(new IntroduceFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    updateRemindMarathon();
                }
            });
            introduceFragment.show(getChildFragmentManager(), "introduce");
        } else {
            updateRemindMarathon();
        }
    }

    //显示赛事浮层
    public void showMarathonRunTipsDialog(PPLivePushEntity livePushEntity) {
        // A null entry shows nothing.
        if (livePushEntity != null) {
            MarathonRunTipsDialog.getInstance(livePushEntity).show(getChildFragmentManager(), "showtips");
        }
    }

    /**
     * 获取赛事浮层信息
     */
    public void updateRemindMarathon() { // 设置赛事并显示浮层。
        // Reads the stored event list on an io thread and switches to the main thread to show the
        // choice dialog; a null or empty list shows nothing.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, java.util.List<PPLivePushEntity>>() {
                    @Override
                    public java.util.List<PPLivePushEntity> call(String s) {
                        return UserManager.getLivePushList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<java.util.List<PPLivePushEntity>>() {
                    @Override
                    public void call(java.util.List<PPLivePushEntity> list) {
                        if (null != list
                                && list.size() > 0) {
                            showMarathonChooseDialog(list);
                        }
                    }
                });
    }

}
