/*
 * Replays a saved run on a map. A sticky bus event carries the record as JSON, which is parsed,
 * shown in the header counters and drawn as the full route with start and end markers. The play
 * button tilts the camera to the first point, hides the controls and sends a moving marker along
 * the route while a handler counts the figures up from zero. The save button does the same, but
 * only after storage and audio permissions are granted and the screen recorder reports success, so
 * the replay is captured as video. The move listener draws the trail behind the marker and follows
 * it with the camera. When the marker reports no distance left, stopRunnable waits a second,
 * redraws the full route, stops any recording and restores the controls.
 */
package com.cyveren.running.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.guaju.screenrecorderlibrary.ScreenRecorderHelper;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.RunRecordDataEvent;
import com.cyveren.running.run.PointData;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.common.view.CircleImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmoothMoveActivity extends BaseActivity implements ScreenRecorderHelper.RecordListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.ll_kcal)
    LinearLayout llKcal;
    @BindView(R.id.ll_dis)
    LinearLayout llDis;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.switch_icon)
    ImageButton switchIcon;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.btn_start)
    ImageButton btnStart;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * The marker that the moving overlay drives; its position and rotation angle are read on each
     * move callback.
     */
    private Marker marker;// 有执行动画的marker

    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;

    private AMap mAMap;
    private RunRecordData runRecordData;//跑步记录详情
    /**
     * Recreated on each startMove after the map is cleared, and destroyed in onDestroy.
     */
    private MovingPointOverlay smoothMarker;
    private Polyline mPolyline;
    /**
     * Box around every route point, built in addPolylineInPlayGround. With 50 px padding it fits
     * the route on screen after loading, at replay start and at replay end.
     */
    private LatLngBounds latLngBounds;
    private WeakHandler weakHandler;
    private int recLen = 1;

    /**
     * Route as map coordinates in recorded order, rebuilt by readLatLngs. The start and end
     * markers, the bounds and the moving overlay's path all read it, and startMove writes into it
     * through an alias.
     */
    List<LatLng> points_lang=new ArrayList<>();
    private ScreenRecorderHelper srHelper;
    /**
     * Cleared by every move callback and set by the first run of stopRunnable. The replay only
     * counts as finished when a full second passes without another callback.
     */
    private boolean isStop = false;

    /**
     * True only while a replay runs with the screen recorder active. start() sets it false, the
     * recorder's success callback sets it true, and stopRunnable stops recording only when it is
     * set.
     */
    private boolean isRecording = false;
    /**
     * Replay length in seconds, set in startMove from the run distance. startUIRunnable also uses
     * it, as ten 100 ms ticks per second.
     */
    private int duration = 12;

    /**
     * Both must be granted before the save button starts recording; checkPermission counts grants
     * against this array's length.
     */
    protected String[] needPermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"
    };

    //动画停止监听
    Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run after the marker reports arrival only flags isStop and re-posts itself
            // one second later. If no move callback clears the flag in that second, the next run
            // clears the map, redraws the full route with both markers, fits the camera to the
            // route, stops recording if it is active and brings the controls back.
            if (isStop) {
                Log.d("smooth:  ", "停止移动");
                mAMap.clear();
                drawStartMarker();
                drawTrail();
                drawEndMarker();
                mAMap.moveCamera(CameraUpdateFactory.zoomIn());
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
                if (isRecording) {
                    stopRecord();
                }
                endAnim();
            } else {
                weakHandler.postDelayed(this, 1 * 1000);
                isStop = true;
            }
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("start_record")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    LogUtils.d("smooth:","startRecord-开始录屏");

                    }
                });
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_smooth_move;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        //沉浸式
        NavigationBarStatusBar(this, true);
        // The helper gets this activity both as context and as the listener for recorder events;
        // its service is set up only on Lollipop (API 21) and later, where the platform's screen
        // capture is available.
        srHelper = ScreenRecorderHelper.getInstance(this, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            srHelper.initRecordService(this);
        }
        weakHandler = new WeakHandler();
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("onChangeSuccess");
        registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Counts permissions granted in the current request; it is reset when a request begins and
     * again once it reaches the array length.
     */
    private int grantedNum = 0;

    private void checkPermission() {
        // Reset here so that grants from an earlier request, in which one permission was denied,
        // don't count toward this one.
        grantedNum = 0;
        RxPermissions rxPermissions = new RxPermissions(SmoothMoveActivity.this);
        rxPermissions
                .requestEach(needPermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            LogUtils.d("检查权限:" + grantedNum);
                            grantedNum++;
                            // requestEach emits one result per permission, and only when both
                            // arrive granted do recording and the hidden-controls state begin. If
                            // either is denied the count stays short and nothing starts. The
                            // replay itself begins from onActivityResult once the recorder reports
                            // success.
                            if (grantedNum == needPermissions.length) {
                                grantedNum = 0;
                                srHelper.startRecord(SmoothMoveActivity.this);
                                startAnim();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back_icon, R.id.btn_save, R.id.btn_start,R.id.switch_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_save:
                checkPermission();
                break;
            case R.id.btn_start:
                start();
                break;
            case R.id.switch_icon:
                // Toggles between satellite and normal; any type other than satellite switches to
                // satellite.
                if (mAMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
        }
    }

    public void start() {
        // Requires at least one route point. The camera first zooms out one level, then animates
        // over 500 ms to the first point at zoom 16.8, tilt 45 and bearing 60. The replay begins
        // only when that animation finishes, and not at all if it is cancelled.
        mAMap.moveCamera(CameraUpdateFactory.zoomOut());
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(points_lang.get(0),16.8f, 45, 60));
        mAMap.animateCamera(update, 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

                // No recording on this path, so stopRunnable won't try to stop the recorder.
                // startMove runs before the counter is posted, so the counter uses the duration
                // that startMove has just set.
                isRecording = false;
                NavigationBarStatusBar(SmoothMoveActivity.this, true);
                startAnim();
                startMove();
                weakHandler.postDelayed(startUIRunnable, 0);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks the recorder to finish. A toast confirms the saved video on success, and the failure
     * callback does nothing.
     */
    public void stopRecord() {
        srHelper.stopRecord(new ScreenRecorderHelper.OnRecordStatusChangeListener() {
            @Override
            public void onChangeSuccess() {
                ToastUtils.show(SmoothMoveActivity.this, "视频已保存到本地!");
            }

            @Override
            public void onChangeFailed() {

            }
        });
    }

    /**
     * Hides every control and shows the logo for the replay frame, and zeroes the distance so the
     * counter can grow it from 0.
     */
    public void startAnim() {
        backIcon.setVisibility(View.INVISIBLE);
        switchIcon.setVisibility(View.INVISIBLE);
        btnStart.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.INVISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvDistance.setText(StringUtils.getTwoPointRoundedStr(0.0));
    }


    /**
     * Restores the controls, hides the logo and puts back the full distance in kilometres, which
     * the counter's final branch does not reset.
     */
    public void endAnim() {
        backIcon.setVisibility(View.VISIBLE);
        switchIcon.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.INVISIBLE);
        tvDistance.setText(StringUtils.getTwoPointRoundedStr(runRecordData.getDistance()/1000.0));
    }

    private AnimationSet anim(long duration, boolean isRight) {
        TranslateAnimation translateAnimation;
        AnimationSet animationSet = new AnimationSet(false);
        if (isRight) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
        }
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }


    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessageStickyEvent(RunRecordDataEvent event){
        // Reads the sticky event from the bus rather than using the argument. Because it is
        // sticky, an event posted before this activity registered in initView is still delivered
        // on registration. Removing it afterwards keeps it from reaching later subscribers.
        RunRecordDataEvent stickMsg= EventBus.getDefault().getStickyEvent(RunRecordDataEvent.class);
        if (stickMsg != null) {
            // The record travels as a JSON string and is parsed here; every later step reads this
            // field.
            runRecordData= FastJsonUtil.json2Bean(stickMsg.getRunRecordData(),RunRecordData.class);
            loadData();
            EventBus.getDefault().removeStickyEvent(stickMsg);
        }
    }

    private void loadData() {
        // Order matters. initData obtains the map and fills the header, and doBreakPointList
        // builds the segments that drawTrail needs. readLatLngs fills points_lang, which the
        // bounds and markers in addPolylineInPlayGround read.
        initData();
        doBreakPointList();
        readLatLngs();
        addPolylineInPlayGround();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "requestCode****" + requestCode);
        // The recorder helper handles the result of its capture request. On success the replay
        // starts with isRecording set, and the controls stay hidden since startAnim already ran in
        // checkPermission. On failure the controls come back.
        srHelper.onActivityResult(this, requestCode, resultCode, data, new ScreenRecorderHelper.OnRecordStatusChangeListener() {
            @Override
            public void onChangeSuccess() {
                isRecording = true;
                NavigationBarStatusBar(SmoothMoveActivity.this, true);
                weakHandler.postDelayed(startUIRunnable, 0);
                startMove();
            }

            @Override
            public void onChangeFailed() {
                endAnim();
            }
        });
    }

    private void initData() {
        // The map is obtained once and starts as satellite; later calls only reapply settings and
        // header text.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Once the map has loaded, buildings are shown and map text labels are hidden.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mAMap.showBuildings(true);
                mAMap.showMapText(false);
            }
        });
        TypefaceUtil.setDataTypeface(this, tvKcal);
        TypefaceUtil.setDataTypeface(this, tvDistance);
        TypefaceUtil.setDataTypeface(this, tvTime);
        TypefaceUtil.setDataTypeface(this, tvSpeed);
        TypefaceUtil.setDataTypeface(this, tvDistance);
        GlideUtils.loadImage(this, AppData.getInstance().getUserData().getImage(), ivHead, R.drawable.default_photo);
        tvNick.setText(AppData.getInstance().getUserData().getNick());
        // runRecordData must already be set. Distance is stored in metres and shown in kilometres.
        tvDate.setText(DateConvertUtil.getDateToChineseString(runRecordData.getEndTime()));
        tvDistance.setText(StringUtils.getTwoPointRoundedStr(runRecordData.getDistance()/1000.0));
        tvTime.setText(StringUtils.getTimeFormater(runRecordData.getDuration(), true));
        tvSpeed.setText(StringUtils.transMinSec(runRecordData.getPace()));
        tvKcal.setText(StringUtils.getTwoPointRoundedStr(runRecordData.getKcal()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The move listener is detached before the overlay is destroyed, so no callback touches
        // the map during teardown.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        //销毁eventbus
        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
        srHelper.unbind(this);
        // Pending counter ticks and stop checks are removed because both update views and the map.
        if (weakHandler != null) {
            weakHandler.removeCallbacks(startUIRunnable);
            weakHandler.removeCallbacks(stopRunnable);
        }
    }

    List<LatLng> list = new ArrayList<>();
    public void startMove() {
        Log.d("smooth:  ", "开始移动");
        Log.d("smooth:  ", "倾斜：" + mAMap.getCameraPosition().tilt + "  缩放：" + mAMap.getCameraPosition().zoom);
        // Clearing firstPos makes the first move callback draw a zero-length segment at the
        // marker's own position; after that, each segment starts where the last one ended.
        firstPos = null;
        // Clearing the map removes the preview trail and markers so the trail can be redrawn as
        // the marker advances. The old overlay reference is dropped, so a new marker and overlay
        // are always created below.
        mAMap.clear();
        smoothMarker = null;
        drawStartMarker();
        // 移动后可能部分轨迹超出屏幕外
        List<LatLng> points = points_lang;
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        if (smoothMarker == null) {
            marker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.point_guangdian)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(mAMap, marker);
        }
        LatLng drivePoint = points.get(0);
        // Finds the index of the route point nearest the first point, overwrites that entry with
        // the first point and starts the path there. Since points is the same list as points_lang,
        // this write changes points_lang itself. When the nearest match is index 0, the path is
        // the whole route.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        double distance = runRecordData.getDistance();
        //设置持续平滑移动的时间标准：总距离不超过3公里，设置10秒，3-10公里之间每1km+1秒，超过10公里，一直设置18秒，不再增加。
        if (distance <= 3000) {
            duration = 10;
        } else if (distance > 3000 && distance <= 10000) {
            duration = 10 + (int) ((distance - 3000) / 1000 * 1);
        } else {
            duration = 18;
        }
        LogUtils.d("distance:平滑移动的总时间", duration + "");
        smoothMarker.setTotalDuration(duration);
        smoothMarker.setMoveListener(
                new MovingPointOverlay.MoveListener() {
                    @Override
                    public void move(double v) {
                        // Every callback clears isStop, so a pending stopRunnable that has already
                        // flagged it waits one more second instead of finishing.
                        isStop = false;
                        LogUtils.d("smooth:", " distance:" + v);
                        // The reported value is truncated to int, so anything under 1 counts as
                        // arrival and hands over to stopRunnable.
                        if ((int) v <= 0) {
                            weakHandler.postDelayed(stopRunnable, 0);
                            return;
                        }
                        // 添加线段
                        secondPos = marker.getPosition();
                        if (firstPos == null) {
                            firstPos = marker.getPosition();
                        }
                        // Each callback adds one short segment from the previous to the current
                        // marker position, so the trail grows behind the marker. zIndex 20 keeps
                        // it above the start marker at 0.
                        PolylineOptions polylineOptions = new PolylineOptions()
                                .add(firstPos)
                                .add(secondPos);
                        polylineOptions.width(8).color(getResources().getColor(R.color.colorBaseYellow)).setDottedLine(false).useGradient(true).zIndex(20f);
                        mAMap.addPolyline(polylineOptions);

                        roteteDegree = marker.getRotateAngle();
                        offset = roteteDegree - lastRotateDegree;

                        LogUtils.d("roteteDegree:", roteteDegree + " offset:" + offset);
                        //实时更新相机位置 镜头跟随轨迹平移
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), 16.8f, 45, 60));
                        mAMap.moveCamera(update);
                        firstPos = secondPos;
                        lastRotateDegree = roteteDegree;
                    }

                }
        );
        smoothMarker.startSmoothMove();
    }

    public void setLine(View view) {
    }

    @Override
    public void startRecord() {
    }

    private View getInfoWindowView(final Marker marker) {
        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(this);
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(this);
            snippet = new TextView(this);
            title.setText("距离距离展示");
            title.setTextColor(Color.BLACK);
            snippet.setTextColor(Color.BLACK);
            infoWindowLayout.setBackgroundResource(R.drawable.infowindow_bg);
            infoWindowLayout.addView(title);
            infoWindowLayout.addView(snippet);
        }
        return infoWindowLayout;
    }

    //不断刷新界面
    int animTime = 0;
    private Runnable startUIRunnable = new Runnable() {
        @Override
        public void run() {

            // Runs every 100 ms for duration * 10 ticks, so it spans the replay length. For 5000 m
            // with a duration of 12 there are 120 ticks of about 41.67 m each, so after 60 ticks
            // the distance reads 2.5 km. Time uses int division: a 1250 s run over 120 ticks steps
            // 10 s per tick and reaches only 1200 s, which is why the final branch writes the
            // exact duration.
            if (animTime < duration * 10) {
                animTime++;
                double itemKcal = runRecordData.getKcal() / (duration * 10);
                tvKcal.setText(StringUtils.getTwoPointRoundedStr(animTime * itemKcal));
                double itemD = runRecordData.getDistance() / (duration * 10);
                tvDistance.setText(StringUtils.getTwoPointRoundedStr(animTime * itemD / 1000.0));
                int itemT = runRecordData.getDuration() / (duration * 10);
                tvTime.setText(StringUtils.getTimeFormater(animTime * itemT, true));
                weakHandler.postDelayed(this, 100);
            } else {
                // After the last tick, animTime is reset for the next replay and time and
                // kilocalories get their exact values; the distance is restored by endAnim.
                animTime = 0;
                tvTime.setText(StringUtils.getTimeFormater(runRecordData.getDuration(), true));
                tvKcal.setText(StringUtils.getTwoPointRoundedStr(runRecordData.getKcal()));
                weakHandler.removeCallbacks(startUIRunnable);
            }
        }
    };

    //画最后轨迹
    private void drawTrail() {
        // Draws each pause-free segment as its own polyline, so paused stretches appear as gaps
        // between them.
        for (int i = 0; i < listArrayList.size(); i++) {
            mAMap.addPolyline(generatePolyLine(listArrayList.get(i)));
        }
    }

    /**
     * Shared styling for the full-route segments: width 8, base yellow, solid, gradient on.
     */
    public PolylineOptions generatePolyLine(List<LatLng> list) {
        PolylineOptions polylineOptions = new PolylineOptions().addAll(list);
        polylineOptions.width(8).color(getResources().getColor(R.color.colorBaseYellow)).setDottedLine(false).useGradient(true);
        return polylineOptions;
    }

    float lastRotateDegree = 0;
    float roteteDegree = 0;
    float offset = 0;
    LatLng firstPos = null;
    LatLng secondPos = null;

    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        // 这个方法和 getInfoContents 可以选择任何一个实现，在下面的 infoWindow 生成过程中，会先判断是否
        // getInfoWindow 为 null，如果不为null，则填充 infoWindow，如果为null，则会继续判断 getInfoContents
        // 是否为null，如果不为null，则创建一个LinearLayout 并添加 title 和 snippet 信息
        @Override
        public View getInfoWindow(final Marker marker) {
            return getInfoWindowView(marker);
        }

        // 这个方法和 getInfoWindow 可以选择任何一个实现,如果 getInfoWindow 不为null，这个方法不会被调用
        @Override
        public View getInfoContents(final Marker marker) {
            return getInfoWindowView(marker);
        }

    };

    //断点list
    List<List<PointData>> pds = new ArrayList<>();
    List<List<LatLng>> listArrayList = new ArrayList<>();

    // 根据暂停列表拆分点数据
    public void doBreakPointList() {
        pds.clear();
        PointData pd1;
        PointData pd2;

        int start = 0;
        int end;
        // A segment closes at the last running point before a paused one, and the next segment
        // opens at the first running point after a pause. For pause flags F F T T F F this yields
        // points 0–1 in the loop and points 4–5 after it.
        for (int i = 0; i < runRecordData.getPoints().size() - 1; i++) {
            pd1 = runRecordData.getPoints().get(i);
            pd2 = runRecordData.getPoints().get(i + 1);
            if (!pd1.isPause() && pd2.isPause()) {
                end = i + 1;
                // Each segment is copied into its own list rather than kept as a view of the
                // record's list.
                List<PointData> pp = new ArrayList<>();
                pp.addAll(runRecordData.getPoints().subList(start, end));
                pds.add(pp);
            }
            if (pd1.isPause() && !pd2.isPause()) {
                start = i + 1;
            }
        }
        int total = runRecordData.getPoints().size();
        // The trailing segment is added only when a resume has moved start past 0 and the last
        // point is not paused. With no pauses at all, no segment is found, and the next check uses
        // the record's own list as the single segment.
        if (start > 0 && total > 0 && !runRecordData.getPoints().get(total - 1).isPause()) {
            List<PointData> pp = new ArrayList<>();
            pp.addAll(runRecordData.getPoints().subList(start, total));
            pds.add(pp);
        }
        if (pds.size() == 0) {
            pds.add(runRecordData.getPoints());
        }
        for (List<PointData> p : pds) {
            List<LatLng> latLngs = new ArrayList<>();
            for (PointData pd : p) {
                latLngs.add(pd.getLang());
            }
            // Segments of fewer than two points can't form a line and are left out of
            // listArrayList.
            if (latLngs.size() > 1) {
                listArrayList.add(latLngs);
            }
        }

    }

    //预览地图
    private void addPolylineInPlayGround() {
        // list and points_lang become the same list object.
        list = points_lang;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        latLngBounds = builder.build();
        drawStartMarker();
        drawTrail();
        drawEndMarker();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
    }

    private void drawStartMarker() {
        // A missing or empty route draws no marker; drawEndMarker has the same guard.
        if (points_lang == null || points_lang.size() == 0) {
            return;
        }
        LatLng startPonit = points_lang.get(0);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.zIndex(0);
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(startPonit);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start));
        mAMap.addMarker(markerOption);
    }

    private void drawEndMarker() {
        if (points_lang == null || points_lang.size() == 0) {
            return;
        }
        LatLng startPonit = points_lang.get(points_lang.size() - 1);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.zIndex(0);
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(startPonit);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end));
        mAMap.addMarker(markerOption);
    }

    /**
     * 读取经纬度
     */
    private List<LatLng> readLatLngs() {
        // Cleared first so that a repeated load replaces the points rather than appending them;
        // the shared list itself is returned.
        points_lang.clear();
        LatLng latLng;
        for (int i = 0; i < runRecordData.getPoints().size(); i++) {
            latLng = new LatLng(runRecordData.getPoints().get(i).getLatitude(), runRecordData.getPoints().get(i).getLongitude());
            points_lang.add(latLng);
        }
        return points_lang;
    }


}
