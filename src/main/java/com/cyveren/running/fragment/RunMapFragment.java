/*
 * Draws the run on a map: a start marker, an animated marker for the current position, and a track
 * built one segment at a time between successive positions. When the map is set up, any cached
 * route is redrawn first. Live points then arrive as RunDataEvent messages on the main thread, and
 * handleRunViews extends the track from mLastPos to mCurrentPos. The flags hasCachePoints, doCache
 * and last_point_is_pause decide which segments get drawn, and useMoveToLocationWithMapMode
 * decides whether the camera follows. EventBus registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.contract.RunMapContact;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.AppConfigEvent;
import com.cyveren.running.inteface.ChangeDataMapListener;
import com.cyveren.running.presenter.RunMapPresenter;
import com.cyveren.running.run.PointData;
import com.cyveren.running.run.RunDataEvent;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.widget.DataView;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.widget.RunMapView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类别：跑步地图界面，封装到fragment，以及对应的presenter
 */
public class RunMapFragment extends BaseMvpFragment<RunMapPresenter> implements RunMapContact.View, RunMapView.OnInterfaceActionListener,
        AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMap.OnMapTouchListener {
    /**
     * Frames for the position marker run from selfmarker1 up to selfmarker12 and back down to
     * selfmarker2, 22 entries in all, so playing them in order swings the image forward and then
     * backward and loops without a jump.
     */
    private static final int[] markerIconRes = {R.drawable.selfmarker1, R.drawable.selfmarker2, R.drawable.selfmarker3,
            R.drawable.selfmarker4, R.drawable.selfmarker5, R.drawable.selfmarker6, R.drawable.selfmarker7, R.drawable.selfmarker8,
            R.drawable.selfmarker9, R.drawable.selfmarker10, R.drawable.selfmarker11, R.drawable.selfmarker12, R.drawable.selfmarker11,
            R.drawable.selfmarker10, R.drawable.selfmarker9, R.drawable.selfmarker8, R.drawable.selfmarker7, R.drawable.selfmarker6,
            R.drawable.selfmarker5, R.drawable.selfmarker4, R.drawable.selfmarker3, R.drawable.selfmarker2};//当前地址标记图案资源

    @BindView(R.id.map_view)
    TextureMapView mapView;
    Unbinder unbinder;
    @BindView(R.id.gps_view)
    GpsStatusView gpsView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.switch_data)
    ImageView switchData;
    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;

    ChangeDataMapListener changeDataMapListener;//切换数据接口实例

    private AMap mAMap;//地图实例
    private Marker mMyselfLocateMarker;//gps定位点
    AMapLocationClient mLocClient;//gps定位sdk实例
    /**
     * Both generatePolyLine overloads read this, the static one included, so changing it affects
     * every segment drawn afterwards.
     */
    public static int mLineWidth = 15;//当前轨迹线宽
    Projection projection;//经纬度坐标转换投影
    private ArrayList<BitmapDescriptor> mMarkerDrawables = new ArrayList<>();//当前地址标记实例
    /**
     * mStartPos, mCurrentPos and mLastPos form the drawing chain: each new position becomes
     * mCurrentPos, a segment runs from mLastPos to it, and then mLastPos takes its value.
     */
    private LatLng mCurrentPos = null;//当前定位点
    private LatLng mStartPos;//起点
    private LatLng mLastPos;//记录上一点的位置

    /**
     * Set true by onResume and by the location button, and false by onPause and by any touch on
     * the map, so the camera stops following as soon as the user handles the map.
     */
    boolean useMoveToLocationWithMapMode = true;//是否使用localtionmap模式刷新显示   false 是仅仅刷新定位

    /**
     * 标志是否有缓存点
     */
    private boolean hasCachePoints = true;

    /**
     * Receives each live point accepted under status 1 and is emptied when status 2 arrives.
     */
    List<LatLng> pointList = new ArrayList<>();//点列集合
    /**
     * 上个点是否智能暂停点
     */
    private boolean last_point_is_pause = false;
    /**
     * 当前点是否智能暂停点
     */
    private boolean current_point_is_pause = false;

    /**
     * 执行过缓存与否
     */
    private int doCache = -1;

    public ChangeDataMapListener getChangeDataMapListener() {
        return changeDataMapListener;
    }

    public void setChangeDataMapListener(ChangeDataMapListener changeDataMapListener) {
        this.changeDataMapListener = changeDataMapListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run_map;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before the base class builds the view. The map view then gets
        // the saved state before initMaps reads its map, and the Unbinder is kept for
        // onDestroyView.
        mPresenter = new RunMapPresenter();
        mPresenter.attachView(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        initMaps();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The two receiveMessage methods only get events between this call and the unregister at
        // the start of onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化地图view
     */
    private void initMaps() {
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setLogoBottomMargin(-50);//移除 logo 位置
        }
        if (mapView != null && mAMap != null) {
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setMapCustomEnable(false);// 禁用自定义地图样式
        }

        // onDestroyView sets this list to null, so it is rebuilt here when the view is created
        // again, with one BitmapDescriptor per frame in array order.
        if (mMarkerDrawables == null) mMarkerDrawables = new ArrayList<>();
        mMarkerDrawables.clear();
        for (int i : markerIconRes) mMarkerDrawables.add(BitmapDescriptorFactory.fromResource(i));
        mAMap.setOnMapTouchListener(this);
        mAMap.setMapType(SharedPreferenceUtils.getAppConfigInfo().getMapType());

        // There are three cases. If the run was hidden and cached points exist, the route is
        // redrawn from RunRecord's points. Otherwise, cached run data alone leads to a redraw from
        // those points. With neither, live drawing opens at once by clearing hasCachePoints and
        // setting doCache to 0.
        if (AppData.getInstance().isHideRunning() && AppData.getInstance().getCacheRunData() != null && AppData.getInstance().getCacheRunData().getPoints()!=null && AppData.getInstance().getCacheRunData().getPoints().size()>0) {//1、取消隐藏模式，重新加载轨迹
            LogUtils.d("run_mode:", "取消隐藏模式，重新加载轨迹");
            recoveryCacheRoute(RunRecord.getInstance().getPoints(),true);
        }else{//去判断是否之前被杀死，存在有缓存数据
            LogUtils.d("run_mode:", "去判断是否之前被杀死，存在有缓存数据");
            if (AppData.getInstance().getCacheRunData() != null && AppData.getInstance().getCacheRunData().getPoints()!=null && AppData.getInstance().getCacheRunData().getPoints().size()>0) {
                recoveryCacheRoute(AppData.getInstance().getCacheRunData().getPoints(),true);
            }else{
                hasCachePoints = false;
                doCache = 0;
            }
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's lifecycle calls forwarded to it, and resuming also
        // turns camera following back on.
        if (null != mapView) mapView.onResume();
        useMoveToLocationWithMapMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onTouch(MotionEvent event) {
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) mapView.onDestroy();
    }

    /**
     * 回收bitmap
     */
    @Override
    public void onDestroyView() {
        // Unregistering comes first so that no event reaches the views while they are being torn
        // down. Each marker frame is recycled and the list dropped, and unbind runs last, after
        // the map view and base class are done with the bound fields.
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < mMarkerDrawables.size(); i++) {
            mMarkerDrawables.get(i).recycle();
        }
        mMarkerDrawables.clear();
        mMarkerDrawables = null;
        if (null != mapView) mapView.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RunDataEvent runDataEvent) {
        // Status 1 adds a point, 2 marks a pause and 3 a resume. Under status 1 the three data
        // views refresh whenever RunRecord has data, but a point is kept only if its latitude or
        // its longitude is positive.
        switch (runDataEvent.getRun_status()) {
            case 1://开启轨迹
                if (RunRecord.getInstance().has_data()) {
                    dataView1.changeUi();
                    dataView2.changeUi();
                    dataView3.changeUi();
                    if (RunRecord.getInstance().getLatitude() > 0 || RunRecord.getInstance().getLongitude() > 0){//第一个点为0，不判断
                        pointList.add(new LatLng(RunRecord.getInstance().getLatitude(), RunRecord.getInstance().getLongitude()));  //记录在list
                        handleRunViews();
                    }
                }
                // The flag is cleared after handleRunViews, so the first point after a pause still
                // sees it. For example, the run pauses at A, resumes, and point B arrives: no A-B
                // segment is drawn, the marker moves to B, mLastPos becomes B, and the B-C segment
                // is then drawn normally.
                last_point_is_pause = false;
                break;
            case 2:
                pointList.clear();
                last_point_is_pause = true;
                break;
            case 3:
                last_point_is_pause = false;
                break;
        }
    }
    /**
     * 处理当前指针、及轨迹点
     */
    public void handleRunViews() {
        // Live points are skipped until initMaps or recoveryCacheRoute clears hasCachePoints. This
        // check needs both coordinates positive, which is stricter than the either-one check in
        // receiveMessage.
        if (!hasCachePoints) {//有缓存点就不画上去了
            if (RunRecord.getInstance().getLatitude() > 0 && RunRecord.getInstance().getLongitude() > 0) {//第一个点为0，不判断
                // The first accepted point becomes the start. mLastPos is still null at that
                // moment, so no segment is drawn and only mLastPos is set at the end.
                if (mStartPos == null) {
                    mStartPos = new LatLng(RunRecord.getInstance().getLatitude(), RunRecord.getInstance().getLongitude());
                    mCurrentPos = mStartPos;
                    drawStartMarker();//设置起点
                }
                if (mLastPos != null) {
                    mCurrentPos = new LatLng(RunRecord.getInstance().getLatitude(), RunRecord.getInstance().getLongitude());
                    if(!last_point_is_pause){
                        // doCache is -1 until initMaps decides, 0 when there was nothing to
                        // restore, and 1 after recoveryCacheRoute, so segments are drawn only once
                        // that decision is made.
                        if(doCache ==  0 || doCache ==1){
                            mAMap.addPolyline(generatePolyLine(mLastPos, mCurrentPos));
                        }
                    }
                    updataMyselfLocation(useMoveToLocationWithMapMode);
                }
                mLastPos = mCurrentPos;
            }
        }
    }

    private Marker startMarker;

    private void drawStartMarker() {
        if(mStartPos == null){return;}
        LogUtils.d("drawStartMarker:","lat:"+mStartPos.latitude+"--lon:"+mStartPos.longitude);
        // The start marker is created once and only moved on later calls, so restoring again does
        // not add a second start icon.
        if (startMarker == null) {
            MarkerOptions mMarkerOption = new MarkerOptions().zIndex(11).period(100)
                    .anchor(0.5f, 0.5f)
                    .position(mStartPos)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_go))
                    .draggable(false);
            startMarker = mAMap.addMarker(mMarkerOption);
        } else {
            startMarker.setPosition(mStartPos);
        }
    }


    /**
     * 在地图上更新我的位置
     * 设置当前地址标记为最新的位置，并设置下一次刷新时间和图像，最后移动地图中心点到当前位置
     */
    public void updataMyselfLocation(boolean movetolocation) {
        if(mCurrentPos == null){return;}
        // The position marker is added once, with every frame in mMarkerDrawables cycling at
        // period 30, and after that it is only moved.
        if (mMyselfLocateMarker == null) {
            MarkerOptions mMarkerOption = new MarkerOptions().zIndex(11)
                    .anchor(0.5f, 0.5f)
                    .position(mCurrentPos)
                    .icons(mMarkerDrawables)
                    .period(30)
                    .draggable(false);
            mMyselfLocateMarker = mAMap.addMarker(mMarkerOption);
        } else {
            mMyselfLocateMarker.setPosition(mCurrentPos);
        }
        // When following, the camera first pans to the position, then onToResumeCenter animates to
        // it at zoom 18.5.
        if (mAMap != null && movetolocation) {
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mCurrentPos));
            onToResumeCenter();
        }
    }

    /**
     * 生成一条轨迹线的 PolylineOption
     */
    public PolylineOptions generatePolyLine(LatLng start, LatLng end) {
        // Both the live path and the restore path add one such two-point polyline per pair of
        // neighbouring points, rather than one growing line.
        PolylineOptions mPolyOptions = new PolylineOptions().add(start).add(end);
        mPolyOptions.width(mLineWidth).color(RunningApplication.getInstance().getResources().getColor(R.color.blue)).setDottedLine(false).useGradient(true).zIndex(20);
        return mPolyOptions;
    }
    /**
     * 生成一条轨迹线的 PolylineOption
     */
    public static PolylineOptions generatePolyLine(List<LatLng> latlngList) {
        PolylineOptions mPolyOptions = new PolylineOptions().addAll(latlngList);
        mPolyOptions
                .width(mLineWidth)
                .color(RunningApplication.getInstance().getResources().getColor(R.color.blue))
                .setDottedLine(false).useGradient(true).zIndex(20);
        return mPolyOptions;
    }

    /**
     * 读取缓存的轨迹点，在地图上恢复起点、轨迹线和当前位置
     */
    public void recoveryCacheRoute(List<PointData> points,boolean checkPause) {
        // Drops points whose altitude and longitude are both non-positive. The i-- keeps the index
        // on the element that shifted into the removed slot. The caller's list itself is changed.
        for (int i=0;i<points.size();i++){
            if(points.get(i).getAltitude() <= 0 && points.get(i).getLongitude() <= 0){
                points.remove(i--);
            }
        }
        if (mStartPos == null) {
            // The start is taken from index 0, so at least one point must remain after filtering
            // or this throws.
            mStartPos = new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude());
            mCurrentPos = mStartPos;
            drawStartMarker();//设置起点
        }
        // When no earlier point exists, mLastPos is null on the first pass, so index 0 only seeds
        // mLastPos. With checkPause, a segment needs both of its ends unpaused: for P0, a paused
        // P1, then P2, both P0-P1 and P1-P2 are skipped, which leaves a gap.
        for (int i = 0; i < points.size(); i++) {
                if (mLastPos != null) {
                    mCurrentPos = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
                    if(checkPause){
                        if(i>0){
                            if (!points.get(i).isPause() && !points.get(i - 1).isPause()) {//当前点非暂停，及之前点更非暂停，作为画线的起点与现在点，才画线
                                mAMap.addPolyline(generatePolyLine(mLastPos, mCurrentPos));
                            }
                        }
                    }else{
                        mAMap.addPolyline(generatePolyLine(mLastPos, mCurrentPos));
                    }

                    updataMyselfLocation(useMoveToLocationWithMapMode);
                }
                mLastPos = mCurrentPos;
        }
        // Restoration ends by leaving hidden mode and opening live drawing with doCache 1, so the
        // next live point joins on from the last restored position held in mLastPos.
        AppData.getInstance().setHideRunning(false);
        hasCachePoints = false;
        doCache = 1;
    }

    @OnClick({R.id.iv_location, R.id.switch_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                useMoveToLocationWithMapMode = true;
                updataMyselfLocation(true);
                break;
            case R.id.switch_data:
                // changeDataMapListener must already have been set through
                // setChangeDataMapListener before this button is tapped.
                changeDataMapListener.SwitchData();
                break;
        }
    }

    /**
     * 地图中心移到当前位置
     */
    @Override
    public void onToResumeCenter() {
        if (mAMap != null) {
            // Uses mCurrentPos as it stands. updataMyselfLocation calls this only after checking
            // that mCurrentPos is not null.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos, 18.5f));
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(AppConfigEvent appConfigEvent) {
        // Only SET_MAP carries a map type change. Other types are ignored here.
        if (appConfigEvent.getType() == AppConfigEvent.SET_MAP) {
            mAMap.setMapType(appConfigEvent.getConfigInfo().getMapType());
        }
    }
}
