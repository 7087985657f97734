/*
 * Shows a finished run on an AMap map: it animates the route, then draws it for real, and offers
 * sharing and upload. Run data arrives either as a sticky EventBus event carrying JSON, or from
 * the presenter once the map has loaded, and both paths meet in initRunData. That method trims and
 * filters the points and splits them into sections between pauses, then moves the camera to their
 * bounds. After the move and the map load, the sections are projected to screen points and
 * animated in RecordPathView. animEndCallback then replaces the animation with polylines and
 * start, end and km markers. Along the way a small trail image is written and, depending on the
 * from mode, uploaded with the record; on destroy, an unuploaded new run is stored locally
 * instead.
 */
package com.cyveren.running.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.ResultContact;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.entities.MapSetActionEvent;
import com.cyveren.running.entities.RunRecordDataEvent;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.presenter.ResultPresenter;
import com.cyveren.running.run.PointData;
import com.cyveren.running.run.RunDataDb;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.RecordPathAnimUtil;
import com.cyveren.running.utils.RunLineColorGenerator;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.widget.MapSetSheetDialog;
import com.cyveren.running.widget.RecordPathView;
import com.cyveren.running.widget.RunDataErrorDialog;
import com.cyveren.running.widget.RunMapView;
import com.cyveren.running.widget.RunResultBottomView;
import com.cyveren.running.widget.ShareRunResultDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view, the map-loaded and path-animation callbacks, the upload listener
 * and the share-dialog actions, so results from all of these return to this one instance.
 */
public class ResultActivity extends BaseMvpActivity<ResultPresenter> implements ResultContact.View, View.OnClickListener, AMap.OnMapLoadedListener, RecordPathView.OnAnimEnd, UploadManager.UploadListener, ShareRunResultDialog.ShareAction {
    /**
     * The FROM_* values are matched against the from extra or event field. Result mode uploads the
     * picture and record, detail mode may fetch by runId, and background mode keeps the share icon
     * hidden.
     */
    public static String FROM_RUNNING_RESULT = "from_running_result";

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.img_dingwei)
    ImageView imgDingwei;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.img_select_map)
    ImageView imgSelectMap;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.map_view)
    RunMapView mapView;
    BottomSheetBehavior behavior;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_data_from)
    TextView tvDataFrom;
    @BindView(R.id.iv_paopao_logo)
    ImageView ivPaopaoLogo;

    @BindView(R.id.recordPathView)
    RecordPathView recordPathView;
    @BindView(R.id.bottom_view)
    RunResultBottomView bottomView;
    private AMap mAMap;
    /**
     * Privacy polygon, created by the first addBlurOverlay call and only shown or hidden after
     * that.
     */
    private Polygon mBlurOverlay;
    /**
     * Box around every point with positive latitude and longitude, set by doPoints. It stays null
     * for a record without points, which makes zoomMapWithAnim skip the camera move.
     */
    private LatLngBounds bounds;

    public static String FROM_RUNNING_DETAIL = "from_running_detail";
    public static String FROM_RUNNING_BACKGROUND = "from_running_background";
    private boolean canBack = false;//轨迹动画是否播放完毕
    /**
     * The default means an intent without a from extra is handled as viewing a saved record.
     */
    private String from = FROM_RUNNING_DETAIL;

    //记录地图存进去的配置
    private int current_map_type;//当前地图类型
    private boolean current_map_show_km = true;//当前地图是否显示公里
    private boolean current_map_show_yinsi;//当前地图是否显示隐私

    private boolean isMapLoad;//是否加载成功

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTransPort();
        super.onCreate(savedInstanceState);
        // AMap's MapView needs each lifecycle call forwarded; onResume, onPause,
        // onSaveInstanceState and onDestroy do the same below.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Replaced in initRunData by the copy processed by RunDataParse.doRunData; the upload steps
     * later write the picture path and URL into it.
     */
    RunRecordData runRecordData;
    /**
     * Stroke width for both generatePolyLine overloads.
     */
    private int mLineWidth = 10;
    /**
     * The track after loadData drops the leading points and doPoints removes invalid ones; every
     * index-based pass below walks this list.
     */
    List<PointData> points = new ArrayList<>();
    /**
     * Positions with both coordinates positive, used for the zero-width trail and the locate
     * button.
     */
    List<LatLng> latLngList = new ArrayList<>();
    RunLineColorGenerator generator = new RunLineColorGenerator();
    /**
     * One color per consecutive pair of points, appended by generColorsAndPointsLine.
     */
    List<Integer> colorsList = new ArrayList<>();
    /**
     * Pairs of first and last indices of running stretches.
     */
    List<Pair<Integer, Integer>> points_line = new ArrayList<>();
    List<Marker> mKmMarkers = new ArrayList<>();//公里markers
    RecordPathAnimUtil recordPathAnimUtil;
    List<List<PointData>> pds = new ArrayList<>();//轨迹线段集合
    /**
     * Only sections of two or more positions are kept here; addLineView and drawTrail read it.
     */
    List<List<LatLng>> listArrayList = new ArrayList<>();//轨迹线段集合

    private String userId = null;//跑步用户id
    private String userName = null;//跑步用户name
    private String userImage = null;//跑步用户image
    /**
     * Outline of all sections in screen coordinates, built in addLineView and drawn by
     * writeSmallImage; it stays null until addLineView runs.
     */
    private Path totalPath = null;
    ShareRunResultDialog shareRunResultDialog;

    private Handler handler = new Handler();
    /**
     * Posted by sharelongImage and removed in onDestroy, so a pending capture cannot run after the
     * page is gone.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveBitmap();
                }
            });
        }
    };

    @Override
    public void initView() {
        // When this registers, EventBus delivers any stored RunRecordDataEvent straight to the
        // sticky subscriber. So initRunData can already run here, before initLayout has set up the
        // map.
        EventBus.getDefault().register(this);
        mPresenter = new ResultPresenter();
        mPresenter.attachView(this);

        // An extra is read only when present, so missing ones keep the defaults: null for the ids
        // and names, FROM_RUNNING_DETAIL for from.
        if (getIntent().hasExtra("runId")) {
            runId = getIntent().getStringExtra("runId");
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        if (getIntent().hasExtra("userName")) {
            userName = getIntent().getStringExtra("userName");
        }
        if (getIntent().hasExtra("userImage")) {
            userImage = getIntent().getStringExtra("userImage");
        }
        LogUtils.d("jieguo:", "runid=" + runId + " time:" + System.currentTimeMillis());

        initLayout();
        intBehavior();
    }

    private String runId = null;

    @Override
    public void onGetRunDetailSuccess(RunRecordItemBean data) {
        RunRecordData recordData = RunDataParse.tranJsonToRunRecordData(data);
        initRunData(recordData, from, userId, userName, userImage);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageStickyEvent(RunRecordDataEvent msg) {
        /* 通过getStickyEven方法读取最新发送的数据 */
        RunRecordDataEvent event = EventBus.getDefault().getStickyEvent(RunRecordDataEvent.class);
        if (event != null) {
            initRunData(FastJsonUtil.json2Bean(event.getRunRecordData(), RunRecordData.class), event.getFrom(), event.getUserId(), event.getUserName(), event.getUserImage());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Works out whose run this is, then loadData prepares points and panels, and zoomMapWithAnim
     * starts the camera move that leads to the path animation. A blank user id or name falls back
     * to the logged-in user; a blank image keeps whatever the intent gave.
     */
    public void initRunData(RunRecordData recordData, String from, String userId, String userName, String userImage) {
        runRecordData = recordData;
        this.from = from;
        runRecordData = RunDataParse.doRunData(runRecordData);
        if (!StringUtils.isBlank(userId)) {
            this.userId = userId;
        } else {
            this.userId = AppData.getInstance().getUserData().getId();
        }
        if (!StringUtils.isBlank(userName)) {
            this.userName = userName;
        } else {
            this.userName = AppData.getInstance().getUserData().getNick();
        }
        if (!StringUtils.isBlank(userImage)) {
            this.userImage = userImage;
        }
        // Blank ids were already replaced by the logged-in user's id, so a record without an owner
        // counts as the user's own. Any other owner hides the share, locate and map-style buttons.
        if (!this.userId.equals(AppData.getInstance().getUserData().getId())) {//不是我的，就不显示share按钮
            rightIcon.setVisibility(View.GONE);
            imgDingwei.setVisibility(View.GONE);
            imgSelectMap.setVisibility(View.GONE);
        }
        LogUtils.d("jieguo:", "1   time:" + System.currentTimeMillis());

        // loadData must come before zoomMapWithAnim, because it builds bounds and listArrayList,
        // which the camera callback uses.
        loadData();
        LogUtils.d("jieguo:", "2   time:" + System.currentTimeMillis());
        zoomMapWithAnim();
        LogUtils.d("jieguo:", "3   time:" + System.currentTimeMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(MapSetActionEvent actionEvent) {
        // SET_MAP changes the map type, SET_KM toggles km markers, SET_YINSI toggles the privacy
        // overlay. Each also records the choice so the settings dialog opens with it.
        switch (actionEvent.getMessage_type()) {
            case MapSetActionEvent.SET_MAP:
                if (actionEvent.getMap_type() == AMap.MAP_TYPE_NORMAL) {
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else if (actionEvent.getMap_type() == AMap.MAP_TYPE_NIGHT) {
                    mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
                } else if (actionEvent.getMap_type() == AMap.MAP_TYPE_SATELLITE) {
                    mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                current_map_type = actionEvent.getMap_type();
                break;
            case MapSetActionEvent.SET_KM:
                showKmMarkers(actionEvent.isEnable_km());
                current_map_show_km = actionEvent.isEnable_km();
                break;
            case MapSetActionEvent.SET_YINSI:
                addBlurOverlay(actionEvent.isEnable_yinsi());
                current_map_show_yinsi = actionEvent.isEnable_yinsi();
                break;
        }
    }

    private void loadData() {
        if (runRecordData.getPoints() != null && runRecordData.getPoints().size() > 0) {
            // Drops the first three points, or all of them if there are fewer. 10 points leave
            // indices 3 to 9 (7 points); 2 points give subList(2, 2), an empty list.
            runRecordData.setPoints(runRecordData.getPoints().subList(Math.min(3, runRecordData.getPoints().size()), runRecordData.getPoints().size()));
            points = runRecordData.getPoints();
            doPoints();
            doBreakPointList();
        }
        // Receives the resolved user fields, so the panel shows the logged-in user when the record
        // named nobody.
        bottomView.init(runRecordData, userId, userName, userImage);

        if (from.equals(FROM_RUNNING_DETAIL)) {//查看记录的，只允许分享
            // A non-zero status marks a record with a data problem: share is hidden and
            // RunDataErrorDialog shows the status. In result mode the same check runs later in
            // uploadRunDataSuccess with the server's status.
            if (runRecordData.getStatus() != 0) {
                rightIcon.setVisibility(View.INVISIBLE);
                new RunDataErrorDialog(this, runRecordData.getStatus(), runRecordData.getRun_id()).show();
            } else {
                rightIcon.setVisibility(View.VISIBLE);
            }
        } else if (from.equals(FROM_RUNNING_BACKGROUND)) {
            rightIcon.setVisibility(View.INVISIBLE);
        }
        // The source label appears only when the record names one; drawLongShareImage copies it
        // into the share image under the same condition.
        if (!StringUtils.isBlank(runRecordData.getDataFrom())) {
            tvDataFrom.setVisibility(View.VISIBLE);
            tvDataFrom.setAlpha(0.5f);
            tvDataFrom.setText("数据来自" + runRecordData.getDataFrom() + "智能手表");
        } else {
            tvDataFrom.setVisibility(View.GONE);
        }
    }

    public void doPoints() {
        //创建位置构造器
        LatLngBounds.Builder builder = LatLngBounds.builder();
        latLngList.clear();
        for (int i = 0; i < points.size(); i++) {
            // A point with both coordinates at or below zero is removed, and i steps back so the
            // element shifted into slot i is checked too. A point with only one positive
            // coordinate stays in points, but is added to neither latLngList nor the bounds.
            if (points.get(i).getLatitude() <= 0 && points.get(i).getLongitude() <= 0) {
                points.remove(i);
                i--;
            } else if (points.get(i).getLatitude() > 0 && points.get(i).getLongitude() > 0) {
                latLngList.add(points.get(i).getLang());
                //添加轨迹点
                builder.include(points.get(i).getLang());
            }
        }
        bounds = builder.build();
    }

    /**
     * Splits points into sections between pauses. A running-to-paused step at i closes a section
     * from indexStart to i + 1, so the first paused point ends it; a paused-to-running step starts
     * the next section at i + 1. For pause flags F,F,T,T,F,F: i = 1 gives section 0..2, i = 3 sets
     * indexStart to 4, and the tail check adds 4..5.
     */
    public void doBreakPointList() {
        pds.clear();
        int indexEnd = 0;
        int indexStart = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            PointData point = points.get(i);
            PointData point_next = points.get(i + 1);
            if (!point.isPause() && point_next.isPause()) {
                indexEnd = i + 1;
                List<PointData> points_Section = new ArrayList<>();
                points_Section.addAll(points.subList(indexStart, indexEnd + 1));
                pds.add(points_Section);
            }
            if (point.isPause() && !point_next.isPause()) {
                indexStart = i + 1;
            }
        }
        // With no running-to-paused step, the whole list is one section, paused points included.
        // Otherwise, indexStart greater than indexEnd means the run resumed after its last pause,
        // and the tail still has to be added.
        if (pds.size() == 0) {
            pds.add(points);
        } else if (indexStart > indexEnd) {
            List<PointData> points_Section = new ArrayList<>();
            points_Section.addAll(points.subList(indexStart, points.size()));
            pds.add(points_Section);
        }
        for (List<PointData> pds_section : pds) {
            List<LatLng> latLngs = new ArrayList<>();
            for (PointData pointData : pds_section) {
                latLngs.add(pointData.getLang());
            }
            LogUtils.d("listArrayList: 轨迹线段", latLngs.size() + "");
            // A single point cannot form a line, so such sections are dropped. Unlike pds,
            // listArrayList is not cleared in this method, so each call appends to it.
            if (latLngs.size() > 1)
                listArrayList.add(latLngs);
        }
    }

    private void initLayout() {
        if (mAMap == null) {
            // Already set if the sticky event during registration ran zoomMapWithAnim first.
            mAMap = mapView.getMap();
        }
        rightIcon.setImageResource(R.mipmap.icon_share);
        // Map height is screen height minus 320 dp, plus the navigation bar and 15 dp. At density
        // 3 with a 2000 px screen and a 120 px bar: 2000 - 960 + 120 + 45 = 1205 px.
        int height = DensityUtils.getScreenH(this) - DensityUtils.dip2px(this, 320) + DensityUtils.getNavigationBarHeight(this) + DensityUtils.dip2px(this, 15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        mapView.setLayoutParams(params);
        // Filled by addLineView; recordPathView reports the end of the animation through
        // animEndCallback.
        recordPathAnimUtil = new RecordPathAnimUtil();
        recordPathView.setOnAnimEnd(this);
        UiSettings settings = mAMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);//隐藏logo
        if (null != mAMap) {
            // onMapLoaded adds the dimming overlay, may fetch the record, and unblocks
            // addLineAfterMapLoad.
            mAMap.setOnMapLoadedListener(this);
        }
        //地图配置
        current_map_type = SharedPreferenceUtils.getAppConfigInfo().getMapType();
        // A stored type other than these three leaves the map's own default, but current_map_type
        // still holds it for the settings dialog.
        switch (current_map_type) {
            case AMap.MAP_TYPE_NORMAL://常规地图
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case AMap.MAP_TYPE_NIGHT://夜晚地图
                mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case AMap.MAP_TYPE_SATELLITE://卫星地图
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            default:
                break;
        }
    }

    private void intBehavior() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(this, 45);
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The top margin equals the status bar height, so the toolbar sits just below the
        // transparent status bar.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet can't be hidden; it only moves between collapsed and expanded, and state
        // changes are only logged.
        behavior.setHideable(false);
        behavior.setSkipCollapsed(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                String state = "null";
                switch (i) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        state = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                }
                LogUtils.d("onStateChanged:", state);
            }

            @Override
            public void onSlide(View view, float v) {
                // Once the sheet's top edge rises above 100 dp from the top, the toolbar turns
                // opaque and the status bar dark; below that, both go back to transparent. At
                // density 3, a top of 250 px is above 300 px, so the dark style applies.
                if (view.getTop() < DensityUtils.dip2px(ResultActivity.this, 100)) {
                    setBlackPort();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorBaseblack));
                } else {
                    toolbar.setBackgroundColor(0);
                    setTransPort();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A just-finished run whose upload never started is serialized and stored in the local
        // database on a background thread. isUploaded becomes true as soon as an upload is
        // started, not when it completes.
        if (!StringUtils.isBlank(from) && from.equals(FROM_RUNNING_RESULT) && !isUploaded) {
            LogUtils.d("uploadData:==页面销毁，开始上传数据", "");
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (runRecordData != null) {
                        String json = RunDataParse.tranJsonFromRunRecordData(runRecordData);
                        RunDataDb runRecordDataDb = new RunDataDb(json);
                        RunDataRecordSqUtils.getInstance().addData(runRecordDataDb);
                    }
                }
            }.start();
        }
        // Cancels a pending share-image capture before the map is destroyed.
        handler.removeCallbacks(runnable);
        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMapLoaded() {
        // addLineAfterMapLoad polls this flag.
        isMapLoad = true;
        LogUtils.d("jieguo:", "onMapLoaded:runid=" + runId + " time:" + System.currentTimeMillis());
        addMapHalfTransparentOverlay();
        // In detail mode with a runId, the record is fetched only now, so initRunData reaches a
        // map that is already loaded.
        if (from.equals(FROM_RUNNING_DETAIL) && !StringUtils.isBlank(runId)) {
            mPresenter.getRun(runId);
        }
    }

    //叠加动画数据
    private void addLineView() {
        // Runs after the camera has settled on the bounds, so each projected screen point matches
        // what the map shows. The first pass builds totalPath. The first pair opens it with
        // moveTo, then each pair, the first included, draws a lineTo to its end point. At the last
        // point of a section, a moveTo jumps to the next section's first point, so pauses leave
        // gaps.
        for (int i = 0; i < listArrayList.size(); i++) {
            List<LatLng> points_section = listArrayList.get(i);
            for (int j = 0; j < points_section.size(); j++) {
                if (j < points_section.size() - 1) {
                    Point startPoint = mAMap.getProjection().toScreenLocation(points_section.get(j));
                    Point endPoint = mAMap.getProjection().toScreenLocation(points_section.get(j + 1));
                    if (totalPath == null) {
                        totalPath = new Path();
                        totalPath.moveTo(startPoint.x, startPoint.y);
                        totalPath.lineTo(endPoint.x, endPoint.y);
                    }
                    totalPath.lineTo(endPoint.x, endPoint.y);

                } else {
                    if (i < listArrayList.size() - 1) {
                        Point startPoint = mAMap.getProjection().toScreenLocation(listArrayList.get(i + 1).get(0));
                        totalPath.moveTo(startPoint.x, startPoint.y);
                    }
                }
            }
        }
        // The second pass gives each pair of positions to the animation as its own stroke, blue at
        // both ends.
        for (int i = 0; i < listArrayList.size(); i++) {
            List<LatLng> points_section = listArrayList.get(i);
            for (int j = 0; j < points_section.size(); j++) {
                if (j < points_section.size() - 1) {
                    Point startPoint = mAMap.getProjection().toScreenLocation(points_section.get(j));
                    Point endPoint = mAMap.getProjection().toScreenLocation(points_section.get(j + 1));
                    recordPathAnimUtil.addPath(startPoint, endPoint, getResources().getColor(R.color.blue), getResources().getColor(R.color.blue), null);
                }
            }
        }
        LogUtils.d("jieguo:", "addLineView  listArrayList: " + listArrayList.size() + "      " + System.currentTimeMillis());

        recordPathView.setPath(recordPathAnimUtil);
    }

    /**
     * 向地图添加mask层
     */
    private void addMapHalfTransparentOverlay() {
        // Covers latitudes -90 to 90 and longitudes -179 to 179 at zIndex 10, dimming the whole
        // base map. Section polylines use zIndex 50 and draw above it.
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.zIndex(10f);
        polygonOption.fillColor(0x66233242).strokeColor(Color.RED).strokeWidth(4);
        polygonOption.add(new LatLng(-90, -179));
        polygonOption.add(new LatLng(90, -179));
        polygonOption.add(new LatLng(90, 179));
        polygonOption.add(new LatLng(-90, 179));
        mAMap.addPolygon(polygonOption);
    }

    private void zoomMapWithAnim() {
        // initRunData can run from the sticky event before initLayout has set mAMap, so the map is
        // fetched here as well.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        // When the camera move finishes, this adds the zero-width trail and the per-pair colors,
        // then starts the path animation once the map has loaded. onCancel is empty, so an
        // interrupted move skips all three.
        AMap.CancelableCallback callback = new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                LogUtils.d("jieguo:", "mAMap.animateCamera= onFinish  listArrayList: " + listArrayList.size() + "      " + System.currentTimeMillis());

                drawTransportTrail();
                LogUtils.d("jieguo:", "3.5  time:" + System.currentTimeMillis());

                generColorsAndPointsLine();
                LogUtils.d("jieguo:", "4   time:" + System.currentTimeMillis());

                addLineAfterMapLoad();
            }

            @Override
            public void onCancel() {
            }
        };
        if (bounds != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), callback);
        } else {
            // Without bounds, meaning no points, the same steps run at once and the camera stays
            // where it is.
            callback.onFinish();
        }
    }

    //地图加载完成之前，延时添加线条(动画线条)
    public void addLineAfterMapLoad() {
        // Projection needs a loaded map. Until onMapLoaded sets isMapLoad, this re-posts itself
        // every 100 ms with no retry limit.
        if (isMapLoad) {
            addLineView();
            LogUtils.d("jieguo:", "5   time:" + System.currentTimeMillis());
            // Must follow addLineView, because writeSmallImage draws the totalPath built there.
            uploadSmallImage();
            LogUtils.d("jieguo:", "6   time:" + System.currentTimeMillis());

        } else
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addLineAfterMapLoad();
                }
            }, 100);
    }

    /**
     * 绘制开始点
     */
    private void drawStartMarker() {
        // Uses the record's stored start coordinates, not the first entry of points; the check
        // only skips runs without a track. anchor(0.5, 0.5) centres the icon on the spot.
        if (points == null || points.size() == 0)
            return;

        LatLng latLng = new LatLng(runRecordData.getLatitude_start(), runRecordData.getLongitude_start());//定位
        //添加定位图标
        final MarkerOptions mMarkerOption = new MarkerOptions();
        mMarkerOption.zIndex(0);
        mMarkerOption.anchor(0.5f, 0.5f);
        mMarkerOption.position(latLng);
        mMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start));
        mAMap.addMarker(mMarkerOption);
    }

    /**
     * 绘制终点
     */
    private void drawEndMarker() {
        // Same as the start marker, using the stored end coordinates.
        if (points == null || points.size() == 0)
            return;
        LatLng latLng = new LatLng(runRecordData.getLatitude_end(), runRecordData.getLongitude_end());//终点
        final MarkerOptions mMarkerOption = new MarkerOptions();
        mMarkerOption.zIndex(0);
        mMarkerOption.anchor(0.5f, 0.5f);
        mMarkerOption.position(latLng);
        mMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end));
        mAMap.addMarker(mMarkerOption);
    }

    //生成颜色，点线
    public void generColorsAndPointsLine() {
        // Each pair (i - 1, i) yields one color from the two positions and their duration
        // difference, so n points give n - 1 colors. In points_line, a running-to-paused step
        // closes a stretch at i - 1, a paused-to-running step sets the next start, and the last
        // index closes the open stretch. Flags F,F,T,T,F,F give (0, 1) at i = 2 and (4, 5) at i =
        // 5. Both lists are only appended to.
        int point_end = points.size() - 1;
        int point_start = 0;
        int index_end = point_end;
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                colorsList.add(generator.gerneraterColors(
                        new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()),
                        new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
                        points.get(i).getDuration() - points.get(i - 1).getDuration()));
                if (!points.get(i - 1).isPause() && points.get(i).isPause()) {
                    points_line.add(new Pair<>(point_start, i - 1));
                    index_end = point_end;
                }
                if (points.get(i - 1).isPause() && !points.get(i).isPause()) {
                    point_start = i;
                }
                if (i == points.size() - 1 && index_end == point_end) {
                    points_line.add(new Pair<>(point_start, index_end));
                }
            }
        }
    }


    /**
     * 绘制运动轨迹
     */
    private void drawTransportTrail() {
        // A single gradient polyline through every position in latLngList at width 0, added when
        // the camera settles and before colorsList is filled.
        mAMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                //渐变色
                .useGradient(true)
                //线的宽度
                .width(0f));
    }

    /**
     * 绘制运动轨迹
     */
    private void drawTrail() {
        // One polyline per section, added once the animation has ended.
        for (int i = 0; i < listArrayList.size(); i++) {
            List<LatLng> list = listArrayList.get(i);
            mAMap.addPolyline(generatePolyLine(list));
        }
    }


    /**
     * 生成分段连线
     */
    public PolylineOptions generatePolyLine(List<LatLng> latLngs) {
        // colorValues gets the whole colorsList for every section, not a slice for that section.
        // zIndex 50 keeps the line above both zIndex-10 polygons.
        return new PolylineOptions()
                //多段线
                .addAll(latLngs)
                //线的宽度
                .width(mLineWidth)
                //分段颜色
                .colorValues(colorsList)
                //是否画虚线
                .setDottedLine(false)
                //颜色渐变
                .useGradient(true)
                .zIndex(50);

    }

    /**
     * 生成分段连线
     */
    public PolylineOptions generatePolyLine(LatLng latLng1, LatLng latLng2) {
        // Single fixed blue segment with the same width, gradient flag and zIndex as the section
        // version.
        return new PolylineOptions()
                //多段线
                .add(latLng1)
                .add(latLng2)
                //线的宽度
                .width(mLineWidth)
                .color(RunningApplication.getInstance().getResources().getColor(R.color.blue))
                //是否画虚线
                .setDottedLine(false)
                //颜色渐变
                .useGradient(true)
                .zIndex(50);

    }

    @Override
    public void animEndCallback() {
        // Marks the animation as done, then replaces it with map objects: recordPathView is
        // hidden, and start and end markers, section polylines and km markers are added.
        canBack = true;
        recordPathView.setVisibility(View.GONE);
        drawStartMarker();
        drawEndMarker();
        drawTrail();
        //创建公里标记
        showKmMarkers(true);
    }

    public void uploadSmallImage() {
        // Writes the trail image and stores its local path in the record. With no usable file the
        // record uploads at once. With a file, the image goes first, and onUploadImageSuccess with
        // isNew true starts the record upload.
        if (from.equals(FROM_RUNNING_RESULT)) {//跑完结果页，新上传数据
            String img_path = writeSmallImage();
            runRecordData.setMapPicturePath(img_path);
            LogUtils.d("myurl:跑步截图地址", img_path);
            // A blank path becomes File(""), so isFile is simply false instead of the constructor
            // throwing on null.
            File file = new File(StringUtils.isBlank(img_path) ? "" : img_path);
            if (file.isFile()) {
                LogUtils.d("myurl:跑步截图地址1", img_path);
            }
            if (StringUtils.isBlank(img_path) || !file.isFile()) {
                UploadManager.getInstance().uploadRunData(runRecordData, this);
                isUploaded = true;
            } else {//上传跑步图片
                mPresenter.uploadFile(img_path, true);
            }
        } else if (from.equals(FROM_RUNNING_DETAIL)) {
            // Only for the user's own run with no map picture URL, the picture is regenerated and
            // uploaded; success leads to runningUpdate and a list refresh. Background mode does
            // nothing.
            if (!StringUtils.isBlank(userId) && userId.equals(AppData.getInstance().getUserData().getId())) {//查看是我的跑步记录
                if (StringUtils.isBlank(runRecordData.getMapPicture())) {//当前内存中无图片地址，则需要重新生生地图图片地址
                    String img_path = writeSmallImage();
                    File file = new File(StringUtils.isBlank(img_path) ? "" : img_path);
                    LogUtils.d("myurl:", "重新生生的图片地址=" + img_path);
                    if (!StringUtils.isBlank(img_path) && file.isFile()) {
                        mPresenter.uploadFile(img_path, false);//回调更新记录图片
                    }
                }
            }
        } else if (from.equals(FROM_RUNNING_BACKGROUND)) {//后台跳转

        }
    }

    @Override
    public void onUploadImageSuccess(String img_path, boolean isNew) {//图片上传成功回调
        // isNew true stores the uploaded URL and starts uploadThread, which uploads the record
        // with it. isNew false updates the picture of an existing run.
        if (isNew) {//跑步上传 生成地图队列任务
            runRecordData.setMapPicture(img_path);
            uploadThread.start();
        } else {//更新地图图片
            mPresenter.runningUpdate(runRecordData.getRun_id(), img_path);
        }
    }

    boolean isUploaded;
    /**
     * A Thread object can be started only once; this one is started from onUploadImageSuccess.
     * isUploaded is set before the upload call, so onDestroy does not also store the record.
     */
    private Thread uploadThread = new Thread() {
        @Override
        public void run() {
            super.run();
            isUploaded = true;
            UploadManager.getInstance().uploadRunData(runRecordData, ResultActivity.this::uploadRunDataSuccess);
        }
    };

    @Override
    public void onUpdateRunSuccess(String rid_id) {//图片更新成功
        //更新列表图
        Intent intent = new Intent(RunRecordListActivity.REFRESH_UI);
        // Broadcast with RunRecordListActivity.REFRESH_UI after the server accepted the new
        // picture.
        sendBroadcast(intent);
    }

    @Override
    public void onUpdateRunFailed() {

    }

    @Override
    public void onUploadImageFailed() {
    }

    @OnClick({R.id.back_icon, R.id.right_icon, R.id.img_dingwei, R.id.img_select_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                back();
                break;
            case R.id.img_dingwei:
                // Fits the camera to all valid positions with 180 px padding, animated.
                zoomSpan(latLngList, true, mAMap);
                break;
            case R.id.img_select_map:
                // Opens the map settings with the values receiveMessage last stored, so the sheet
                // starts from the current state.
                MapSetSheetDialog sheetDialog = new MapSetSheetDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("map_type", current_map_type);
                bundle.putBoolean("show_km", current_map_show_km);
                bundle.putBoolean("show_yinsi", current_map_show_yinsi);
                sheetDialog.setArguments(bundle);
                sheetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.right_icon:
                // The dialog is created once and reused; its choices arrive in shareCard,
                // sharelongImage and shareVideo.
                if (shareRunResultDialog == null) {
                    shareRunResultDialog = new ShareRunResultDialog();
                }
                shareRunResultDialog.setShareAction(this);
                shareRunResultDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    private void saveBitmap() {
        // The screenshot arrives asynchronously. The two-argument callback composes the share
        // image, and a null bitmap ends the attempt without feedback.
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                if (null == bitmap) {
                    return;
                }
                drawLongShareImage(bitmap);
            }
        });
    }


    /**
     * Stacks the map screenshot, a data block and a footer logo into one tall image. The block
     * starts with the data view, and each visible peisu, haiba, step and heart-rate view goes
     * below the previous ones at a recorded y. Example: data view 400 px, peisu 300 visible, haiba
     * hidden, step 150 visible. The running height goes 400, 700, 850, so peisu is drawn at 400,
     * step at 700, and the block is 850 tall.
     */
    private void drawLongShareImage(Bitmap mapBitmap) {
        int margin = DensityUtils.dip2px(this, 10);
        Bitmap bitmap_logo, bitmap_data_from, bitmap_bot_logo, bitmap_data;
        //添加logo
        bitmap_logo = ViewToImage.bitmap_getViewBackground(ivPaopaoLogo);
        //添加来源
        if (!StringUtils.isBlank(runRecordData.getDataFrom())) {
            bitmap_data_from = ViewToImage.bitmap_getViewBackground(tvDataFrom);
        } else {
            bitmap_data_from = null;
        }
        //添加底部logo
        bitmap_bot_logo = ViewToImage.createBitmapByXmlView(View.inflate(this, R.layout.layout_bot_share_logo, null)
                , bottomView.getMeasuredWidth(), DensityUtils.dip2px(this, 80));
        //添加压缩图
        bitmap_data = ViewToImage.bitmap_getViewBackground(bottomView.getDataView());
        //扩增bitmap高度,来自5项数据
        int bimtap_Height = bitmap_data.getHeight();
        Bitmap bimtap_peisu = null, bimtap_haiba = null, bimtap_step = null, bimtap_hartRate = null;

        if (bottomView.getPeisuView().getVisibility() == View.VISIBLE) {
            bimtap_peisu = ViewToImage.loadBitmapFromView(bottomView.getPeisuView());
            bimtap_Height = bimtap_Height + bimtap_peisu.getHeight();
        }

        int y_haiba = bimtap_Height;
        if (bottomView.getHaibaView().getVisibility() == View.VISIBLE) {
            bimtap_haiba = ViewToImage.bitmap_getViewBackground(bottomView.getHaibaView());
            bimtap_Height = bimtap_Height + bimtap_haiba.getHeight();
        }
        int y_step = bimtap_Height;
        if (bottomView.getStepView().getVisibility() == View.VISIBLE) {
            bimtap_step = ViewToImage.bitmap_getViewBackground(bottomView.getStepView());
            bimtap_Height = bimtap_Height + bimtap_step.getHeight();
        }
        int y_rate = bimtap_Height;
        if (bottomView.getHeartRateView().getVisibility() == View.VISIBLE) {
            bimtap_hartRate = ViewToImage.bitmap_getViewBackground(bottomView.getHeartRateView());
            bimtap_Height = bimtap_Height + bimtap_hartRate.getHeight();
        }
        //创建一个合并地图的bitmap
        Bitmap largeBitmap_data = Bitmap.createBitmap(mapBitmap.getWidth(), bimtap_Height, Bitmap.Config.ARGB_4444);
        Canvas canvas_data = new Canvas(largeBitmap_data);
        //绘制 底部数据图
        canvas_data.drawBitmap(bitmap_data, 0, 0, null);
        if (bimtap_peisu != null) {//不为空，则绘制此bimtap
            canvas_data.drawBitmap(bimtap_peisu, 0, bitmap_data.getHeight(), null);
        }
        if (bimtap_haiba != null) {//不为空，则绘制此bimtap
            canvas_data.drawBitmap(bimtap_haiba, 0, y_haiba, null);
        }
        if (bimtap_step != null) {//不为空，则绘制此bimtap
            canvas_data.drawBitmap(bimtap_step, 0, y_step, null);
        }
        if (bimtap_hartRate != null) {//不为空，则绘制此bimtap
            canvas_data.drawBitmap(bimtap_hartRate, 0, y_rate, null);
        }
        //最终加分享图总bitmap
        Bitmap largeBitmap_share = Bitmap.createBitmap(mapBitmap.getWidth(), mapBitmap.getHeight() + largeBitmap_data.getHeight() + bitmap_bot_logo.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas_share = new Canvas(largeBitmap_share);
        //绘制地图
        canvas_share.drawBitmap(mapBitmap, 0, 0, null);
        //绘制数据图
        canvas_share.drawBitmap(largeBitmap_data, 0, mapBitmap.getHeight() - margin, null);
        //绘制地图logo
        canvas_share.drawBitmap(bitmap_logo, ivPaopaoLogo.getLeft(), ivPaopaoLogo.getTop(), null);
        //绘制from地址
        if (bitmap_data_from != null) {
            canvas_share.drawBitmap(bitmap_data_from, tvDataFrom.getLeft(), mapBitmap.getHeight() - DensityUtils.dip2px(this, 50), null);
        }
        //绘制底部logo
        canvas_share.drawBitmap(bitmap_bot_logo, 0, mapBitmap.getHeight() + largeBitmap_data.getHeight(), null);
        // The composed bitmap is stored in AppData. Only the logo, label, block and footer bitmaps
        // are recycled after the jump.
        AppData.getInstance().setCurrentShareBitmap(largeBitmap_share);
        RunRecordShareBean runRecordShareBean = new RunRecordShareBean();
        if (!StringUtils.isBlank(runRecordData.getRun_id())) {
            runRecordShareBean.setRankId(runRecordData.getRun_id());
        }
        if (!StringUtils.isBlank(runRecordData.getMapPicture())) {
            runRecordShareBean.setMapPicture(runRecordData.getMapPicture());
        }
        runRecordShareBean.setRunType(runRecordData.getRunInfo().getRunType());
        runRecordShareBean.setDistance(runRecordData.getDistance());
        runRecordShareBean.setKcal(runRecordData.getKcal());
        runRecordShareBean.setDuration(runRecordData.getDuration());
        runRecordShareBean.setPace(runRecordData.getPace_avg());
        runRecordShareBean.setEndTime(runRecordData.getEndTime());
        ViewJump.toShareLongImageActivity(this, runRecordShareBean);
        bitmap_logo.recycle();
        if (bitmap_data_from != null) {
            bitmap_data_from.recycle();
        }
        largeBitmap_data.recycle();
        bitmap_bot_logo.recycle();
    }

    //缩放地图，自适应展示所有轨迹点
    public void zoomSpan(List<LatLng> points, boolean isAnim, AMap aMap) {
        //创建位置构造器
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Bounds come from the given list, and the camera moves with 180 px padding, animated or
        // not; a null map does nothing.
        for (int i = 0; i < points.size(); i++)
            //添加轨迹点
            builder.include(points.get(i));
        LatLngBounds bounds = builder.build();

        if (aMap != null && isAnim) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 180));
        } else if (aMap != null && !isAnim) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180));
        }
    }


    //向地图添加隐私遮罩层
    private void addBlurOverlay(boolean show) {
        // Created on the first call with the same world rectangle and zIndex as the dimming
        // overlay, but in the privacy color. A first call with false still creates it, hidden;
        // later calls only change visibility.
        if (mBlurOverlay == null) {
            PolygonOptions polygonOption = new PolygonOptions();
            polygonOption.zIndex(10f);
            polygonOption.fillColor(getResources().getColor(R.color.map_color_transparent)).strokeColor(Color.RED).strokeWidth(4);
            polygonOption.add(new LatLng(-90, -179));
            polygonOption.add(new LatLng(90, -179));
            polygonOption.add(new LatLng(90, 179));
            polygonOption.add(new LatLng(-90, 179));
            mBlurOverlay = mAMap.addPolygon(polygonOption);
        }
        mBlurOverlay.setVisible(show);
    }


    //创建公里标记
    private void showKmMarkers(boolean isVisible) {
        LatLng latLng;
        // Records without per-km entries return at once. The first visible call creates one marker
        // per entry, labelled i + 1, so 3 entries give 1, 2 and 3. After that, markers are only
        // shown or hidden, and a hide before any creation has nothing to act on.
        int size = runRecordData.getPerKmList().size();
        if (size < 1)
            return;
        if (isVisible) {//显示公里标记
            if (mKmMarkers.size() == 0) {//等于0时，添加创建
                for (int i = 0; i < size; i++) {
                    latLng = new LatLng(runRecordData.getPerKmList().get(i).getLatitude(), runRecordData.getPerKmList().get(i).getLongitude());//定位
                    //添加定位图标
                    final MarkerOptions mMarkerOption = new MarkerOptions();
                    mMarkerOption.zIndex(0);
                    mMarkerOption.anchor(0.5f, 0.5f);
                    mMarkerOption.position(latLng);
                    mMarkerOption.icon(BitmapDescriptorFactory.fromView(new KmMarkerView(this, R.mipmap.km_marker_bg, String.valueOf(i + 1))));
                    mKmMarkers.add(mAMap.addMarker(mMarkerOption));
                }
            } else {//不为0时候，直接显示
                for (Marker marker : mKmMarkers) {
                    marker.setVisible(true);
                }
            }
        } else {//不显示
            for (Marker marker : mKmMarkers) {
                marker.setVisible(false);
            }
        }
    }

    @Override
    public void onLoadDataSuccess(RunRecordData data) {

    }

    @Override
    public void onLoadDataFailed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetRunDetailFailed(String msg) {

    }


    @Override
    public void uploadRunDataSuccess(UploadBean uploadBean) {

        if (uploadBean != null) {
            // Integer.parseInt throws on a non-numeric status. Non-zero hides share and shows
            // RunDataErrorDialog with the server's run id; zero shows share again.
            int errTpye = Integer.parseInt(uploadBean.getStatus());
            if (errTpye != 0) {
                rightIcon.setVisibility(View.INVISIBLE);
                new RunDataErrorDialog(this, errTpye, uploadBean.getRunningId()).show();
            } else {
                rightIcon.setVisibility(View.VISIBLE);
            }
            //获得的成就
            List<BadgeBean> mDataGetList = uploadBean.getAchieved();
            if (mDataGetList != null && mDataGetList.size() > 0) {
                // Each newly achieved badge is marked as earned and opens its own badge screen,
                // one jump per badge.
                for (int i = 0; i < mDataGetList.size(); i++) {
                    BadgeBean badgeBean = mDataGetList.get(i);
                    badgeBean.setIsGet(1);
                    ViewJump.toBadgeActivity(this, null, badgeBean);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void shareCard() {
        // Sends the same summary fields as the long image, without a bitmap; run id and picture
        // are set only when non-blank.
        shareRunResultDialog.dismiss();
        RunRecordShareBean runRecordShareBean = new RunRecordShareBean();
        if (!StringUtils.isBlank(runRecordData.getRun_id())) {
            runRecordShareBean.setRankId(runRecordData.getRun_id());
        }
        if (!StringUtils.isBlank(runRecordData.getMapPicture())) {
            runRecordShareBean.setMapPicture(runRecordData.getMapPicture());
        }
        runRecordShareBean.setRunType(runRecordData.getRunInfo().getRunType());
        runRecordShareBean.setDistance(runRecordData.getDistance());
        runRecordShareBean.setKcal(runRecordData.getKcal());
        runRecordShareBean.setDuration(runRecordData.getDuration());
        runRecordShareBean.setPace(runRecordData.getPace_avg());
        runRecordShareBean.setEndTime(runRecordData.getEndTime());
        ViewJump.toShareCardImageActivity(this, runRecordShareBean);
    }

    /**
     * Both storage permissions gate the long image and the video share.
     */
    protected String[] needPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Counts the grants within one request, reset before and after use.
     */
    private int checkNum = 0;

    @Override
    public void sharelongImage() {
        checkNum = 0;
        // requestEach emits one result per permission, so checkNum reaches 2 only when both are
        // granted; any denial leaves it short and nothing happens. The capture then runs 2000 ms
        // after openMorePeisu, through runnable.
        new RxPermissions(this).requestEach(needPermissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    checkNum++;
                    if (checkNum == needPermissions.length) {
                        //全部允许才可执行跳转
                        shareRunResultDialog.dismiss();
                        ToastUtils.show(ResultActivity.this, "正在生成分享长图,请稍等..");
                        bottomView.openMorePeisu();
                        handler.postDelayed(runnable, 2000);
                        checkNum = 0;
                        shareRunResultDialog.dismiss();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //拒绝但未勾选不再提示
                } else {
                    //拒绝且不再提示
                }
            }
        });
    }

    @Override
    public void shareVideo() {
        checkNum = 0;
        new RxPermissions(this).requestEach(needPermissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    checkNum++;
                    if (checkNum == needPermissions.length) {
                        //全部允许才可执行跳转
                        if (runRecordData.getPoints().size() > 0) {
                            ViewJump.toSmoothMoveActivity(ResultActivity.this, runRecordData);
                        } else {
                            ToastUtils.show(ResultActivity.this, "暂无轨迹!");
                        }

                        checkNum = 0;
                        shareRunResultDialog.dismiss();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //拒绝但未勾选不再提示
                } else {
                    //拒绝且不再提示
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }

    /**
     * Draws totalPath, in map-view screen coordinates, onto a square bitmap one screen width plus
     * 50 px wide. The trail keeps the place it had on screen, and anything outside that square is
     * cut off. CornerPathEffect(200) rounds corners with a 200 px radius. Returns the path
     * FileHelper reports, or null if any step throws.
     */
    public String writeSmallImage() {
        try {
            //画笔颜色
            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#FBC41A"));
            //线宽
            paint2.setStrokeWidth(10);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setAntiAlias(true);
            paint2.setStrokeJoin(Paint.Join.ROUND);
            paint2.setDither(true);
            paint2.setFilterBitmap(true);
            paint2.setPathEffect(new CornerPathEffect(200));


            int size = DensityUtils.getScreenW(ResultActivity.this) + 50;
            Bitmap field = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(field);
            canvas.drawColor(Color.parseColor("#1A1B1F"));
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                    Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);
            canvas.drawPath(totalPath, paint2);
            canvas.save();
            canvas.restore();
            //保存底部静态图
            return FileHelper.saveImageInGralley(field, 100.0, 100.0, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
