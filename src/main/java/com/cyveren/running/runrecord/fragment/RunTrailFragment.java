/*
 * Shows a finished run on an AMap map: a dim world mask, an animated trail, then the real coloured
 * polyline, a start marker, an end avatar marker and optional per-km markers, with totals and
 * weather in labels. Data comes from a RunRecordDataProvider, or from the saved Bundle after
 * recreation. refreshKmListData hands the per-km list to RunTrailController, and onParseSuccess
 * receives the parsed RunTrailEntity. Drawing starts in zoomMapWithAnim only once the map has
 * loaded, km data is refreshed and the trail is known, whichever happens last. The camera fits the
 * trail, RunTrailLineView animates the projected points, and its onDrawFinish callback adds the
 * map overlays and enables the buttons.
 */
package com.cyveren.running.runrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.run.activity.MapSetActivity;
import com.cyveren.running.inteface.RunRecordDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.callback.ScreenShotCallback;
import com.cyveren.running.runrecord.controller.RecordRefreshable;
import com.cyveren.running.runrecord.controller.RunTrailController;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.cyveren.running.runrecord.widget.KmAvartaMarkerView;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;
import com.cyveren.running.runrecord.widget.RunTrailLineView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RunTrailFragment extends RunRecordBaseFragment implements View.OnClickListener, AMap.OnMapLoadedListener,
        AMap.OnMapScreenShotListener, RunRecordRefreshListener, RecordRefreshable, RunTrailLineView.OnDrawFinishListener {
    /**
     * Bundle keys for the optional start coordinates passed to the four-argument getInstance.
     */
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /**
     * Request code for the map type screen; onActivityResult matches on it.
     */
    public static final int REQUEST_CHANEGE_MAP = 1;
    private static final int SWITCH_MAP = 1;

    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.switch_map_btn)
    ImageView switchMapBtn;
    @Bind(R.id.show_km_marker_btn)
    ImageView showKmMarkerBtn;
    @Bind(R.id.show_map_btn)
    ImageView showMapBtn;
    @Bind(R.id.reloation_btn)
    ImageView relocationBtn;
    @Bind(R.id.top_layout)
    RunRecordTopStateLayout topStateLayout;

    @Bind(R.id.distance_label)
    BrandTextView mDistanceLabel;
    @Bind(R.id.time_label)
    BrandTextView mTimeLabel;
    @Bind(R.id.average_speed_label)
    BrandTextView mAvarageSpeedLabel;
    @Bind(R.id.burning_calories_label)
    BrandTextView mBurdingCaloriesLabel;

    @Bind(R.id.run_trail_view)
    RunTrailLineView mRunTrailView;

    private AMap mAMap;
    /**
     * Set in onMapLoaded; it is one of the gates checked by zoomMapWithAnim.
     */
    private boolean mMapLoadFinished = false;
    /**
     * Keeps the animated overlay trail to a single drawing, even if a retried camera animation
     * finishes again.
     */
    private boolean mTrailDrawed = false;
    /**
     * True until a camera animation starts. onCancel sets it back so that a cancelled animation is
     * retried.
     */
    private boolean mZoomable = true;

    /**
     * Created on the first show_map_btn click; after that it is only shown or hidden.
     */
    private Polygon mBlurOverlay;
    private RunTrailController mController;

    private PositionHereTool mPositionHereTool;

    private RunTrailEntity mTrailData;
    /**
     * Null until km markers are first shown; later toggles only change their visibility.
     */
    private List<Marker> mKmMarkers;

    private WeatherEntity mWeatherEntity;

    private RunRecordDataProvider mDataProvider;

    private ScreenShotCallback onScreenShotCallback;

    /**
     * onCreate replaces this with 7 dp in pixels; 10 holds only until then.
     */
    private int mLineWidth = 10;
    private RecordListItem recordListItem;
    private List<RunRecordPerKmEntity> restoredKmList;
    /**
     * True when the fragment was rebuilt from saved state. In that case recordListItem and
     * restoredKmList, read from that state, are used instead of the provider.
     */
    private boolean isKilled;
    private double mInitLongitude;
    private double mInitLatitude;

    /**
     * The provider is kept in a plain field, not in the arguments Bundle, so a fragment recreated
     * by the system has none; onSaveInstanceState and onViewCreated handle that case. Without
     * coordinates, onCreateView falls back to its default values.
     */
    public static RunTrailFragment getInstance(RunRecordDataProvider dataProvider, String avatarPath) {
        RunTrailFragment instance = new RunTrailFragment();
        instance.mDataProvider = dataProvider;
        Bundle bundle = new Bundle();
        bundle.putString("key_imgpath", avatarPath);
        instance.setArguments(bundle);

        return instance;
    }

    public static RunTrailFragment getInstance(RunRecordDataProvider dataProvider, String avatarPath, double longitude, double latitude) {
        RunTrailFragment instance = new RunTrailFragment();
        instance.mDataProvider = dataProvider;
        Bundle bundle = new Bundle();
        bundle.putString("key_imgpath", avatarPath);
        bundle.putDouble(LONGITUDE, longitude);
        bundle.putDouble(LATITUDE, latitude);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Hides the map's own location and zoom controls and registers onMapLoaded. It reads mapView,
     * so it must run after view binding.
     */
    private void initMapView() {
        mAMap = mapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        if (mAMap != null) {
            mAMap.setOnMapLoadedListener(this);
        }

        mPositionHereTool = new PositionHereTool();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 7 dp to pixels for the polyline width, so the line keeps the same physical
        // width across screen densities.
        mLineWidth = ScreenUtils.dp2px(getContext(), 7.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_run_trail, container, false);
        // Binding must come first, because the controller, mapView.onCreate and initLayout all use
        // the bound views.
        ButterKnife.bind(this, rootView);
        mController = new RunTrailController(this, getActivity());

        // MapView needs the host's lifecycle calls forwarded: onCreate here, then onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        // The defaults apply when the arguments lack these keys, as they do with the two-argument
        // getInstance.
        mInitLongitude = getArguments().getDouble(LONGITUDE, 116.398343);
        mInitLatitude = getArguments().getDouble(LATITUDE, 39.907584);
        initLayout();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null state means the system recreated the fragment. The provider field is then
        // null, so data comes from what onSaveInstanceState stored.
        if (savedInstanceState != null) {
            isKilled = true;
            recordListItem = (RecordListItem) savedInstanceState.getSerializable("data");
            restoredKmList = (List<RunRecordPerKmEntity>)savedInstanceState.getSerializable("list");
        }
        // Km data is refreshed first because refreshKmListData sets mDataKmsRefreshed, which
        // zoomMapWithAnim requires.
        refreshKmListData();
        refreshSumData();
    }

    private void initLayout() {
        initMapView();
        switchMapBtn.setOnClickListener(this);
        showKmMarkerBtn.setOnClickListener(this);
        // Km markers start hidden (inactive) and the map starts shown (active); onClick reads
        // these states to decide what to toggle.
        showKmMarkerBtn.setActivated(false);
        showMapBtn.setOnClickListener(this);
        showMapBtn.setActivated(true);
        relocationBtn.setOnClickListener(this);

        // Makes this fragment receive onDrawFinish when the animated trail ends.
        mRunTrailView.setmDelegate(this);
    }

    /**
     * Works asynchronously: the map later calls onMapScreenShot, which writes the file and passes
     * its path to the callback stored here. Without a map, the callback is stored but never
     * called.
     */
    public void getMapScreenShot(ScreenShotCallback callback) {
        onScreenShotCallback = callback;
        if (mAMap != null){
            mAMap.getMapScreenShot(this);
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The file name is the current time to the second, so two shots taken within one second
        // share a name and the later one overwrites the first.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String screenShotPath = RunningApplication.getInstance().getCacheDir().getAbsolutePath() + "/" + simpleDateFormat.format(new Date()) + ".png";

        // Write errors are only printed; the callback below is still called with the path.
        try {
            FileOutputStream fos = new FileOutputStream(screenShotPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (onScreenShotCallback != null){
            onScreenShotCallback.onScreenShot(screenShotPath);
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    /**
     * Called only from onDrawFinish, so the buttons become usable once the trail animation has
     * ended.
     */
    private void enableOperationButtons() {
        switchMapBtn.setEnabled(true);
        showKmMarkerBtn.setEnabled(true);
        showMapBtn.setEnabled(true);
        relocationBtn.setEnabled(true);
    }

    private void updateBottomView(RecordListItem item) {
        // A null item leaves all labels unchanged.
        if (item == null) {
            return;
        }

        mDistanceLabel.setText(NumberFormatUtils.format(item.getDistance(), 1000, 2));
        mTimeLabel.setText(DateUtils.formatDuration(item.getDuration()));
        mAvarageSpeedLabel.setText(DateUtils.formatPace(item.getPace()));

        mBurdingCaloriesLabel.setText(NumberFormatUtils.format(item.getKcal(), 1, 1));
        topStateLayout.setCity(item.getCity());

    }

    @Override
    public void onParseSuccess(RunTrailEntity runTrailEntity) {
        // Stores the trail, then tries zoomMapWithAnim. That call proceeds only if the map has
        // already loaded and km data is refreshed; otherwise the later onMapLoaded call retries
        // it.
        mTrailData = runTrailEntity;
        zoomMapWithAnim();

        // 在地图中绘制地图标注
        if (mController != null) {
            mController.showTrail(runTrailEntity, getActivity());
        }
    }

    /**
     * Adds the runner's avatar at the last km node once the avatar bitmap has loaded. Nothing is
     * added when there are fewer than two nodes.
     */
    private void drawEnd() {
        if (mTrailData == null || mTrailData.kmNodePoints.size() == 0){
            return;
        }

        int kmNodeCount = mTrailData.kmNodePoints.size();

        if (kmNodeCount > 1){
            // keyAt on the last index gives the key of the final node, and get turns that key into
            // its point.
            int kmLatitude = mTrailData.kmNodePoints.keyAt(kmNodeCount - 1);
            final LatLng endPoint = mTrailData.kmNodePoints.get(kmLatitude);

            String avatarPath = getArguments().getString("key_imgpath");
            // An empty or missing avatar path falls back to a fixed default image address.
            if (TextUtils.isEmpty(avatarPath)){
                avatarPath = "http://static.example/default_photo.png";
            }

            final KmAvartaMarkerView avatarMarker = new KmAvartaMarkerView(getActivity(), avatarPath);
            avatarMarker.loadAvatar(new KmAvartaMarkerView.OnAvatarLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.zIndex(0);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.position(endPoint);
                    // The icon is rendered from the view, so the bitmap must be set before
                    // fromView is called.
                    avatarMarker.setImageBitmap(bitmap);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(avatarMarker));

                    mAMap.addMarker(markerOptions);
                }

                @Override
                public void onLoadFailed(String avatarUrl) {

                }
            });
        }
    }

    /**
     * 绘制轨迹折线
     */
    private void drawTrail() {
        // Adds no polyline when either the route or the colour list is missing.
        if (mTrailData == null || mTrailData.routeList == null || mTrailData.colorsList == null) {
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions().addAll(mTrailData.routeList);
        polylineOptions.width(mLineWidth);
        // colorsList gives one colour per route point; with useGradient the line blends between
        // neighbouring colours.
        polylineOptions.colorValues(mTrailData.colorsList);
        polylineOptions.setDottedLine(true);
        polylineOptions.useGradient(true);
        // This sits above the two mask polygons at zIndex 10, so the mask does not tint the trail.
        polylineOptions.zIndex(50);

        mAMap.addPolyline(polylineOptions);
    }

    /**
     * Converts each route point to screen pixels with the current projection, so it must run after
     * the camera has settled or the line will not match the map. colorsList is read at the same
     * index as routeList, so it needs at least as many entries.
     */
    private void drawOverlayTrail() {
        if (!mTrailDrawed) {
            // 绘制运动轨迹
            mRunTrailView.reset();
            for (int i = 0; i < mTrailData.routeList.size(); i++) {
                mRunTrailView.addPoint(mAMap.getProjection().toScreenLocation(mTrailData.routeList.get(i)),
                        mTrailData.colorsList.get(i));
            }
            mRunTrailView.startDrawing();

            mTrailDrawed = true;
        }
    }

    /**
     * Marks the first node with the start icon, only when there are at least two nodes, the same
     * test drawEnd uses.
     */
    private void drawStartMarker() {
        if (mTrailData == null || mTrailData.kmNodePoints.size() == 0) {
            return;
        }

        if (mTrailData.kmNodePoints.size() > 1) {
            LatLng initPoint = mTrailData.kmNodePoints.valueAt(0);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.zIndex(0);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(initPoint);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_marker_icon));

            mAMap.addMarker(markerOptions);
        }
    }

    /**
     * 添加半透明蒙版并缩放地图
     */
    @Override
    public void onMapLoaded() {
        // This is the map-ready gate for zoomMapWithAnim. The dim mask is added first so it is in
        // place before the trail appears.
        mMapLoadFinished = true;
        addMapHalfTransparentOverlay();
        zoomMapWithAnim();
    }

    /**
     * 设置地图缩放级别
     */
    private void zoomMapWithAnim() {
        // For example, if the trail arrives before the map loads, the call from onParseSuccess
        // fails the mMapLoadFinished test and does nothing. onMapLoaded later passes every test
        // and starts the animation.
        if (mMapLoadFinished && mDataKmsRefreshed && mTrailData != null &&
                mTrailData.boundsList != null && mZoomable) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng point : mTrailData.boundsList) {
                builder.include(point);
            }

            LatLngBounds latLngBounds = builder.build();
            if (mAMap != null) {
                // 180 is the padding, in pixels, kept around the trail bounds.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 180), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // The overlay draws from projected screen points, so it waits 200 ms past
                        // the animation's onFinish before drawing. If the animation is cancelled,
                        // onCancel starts the zoom again.
                        rx.Observable.fromCallable(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                // The sleep runs on a new thread and the drawing runs back on the
                                // main thread, so the wait does not block the UI.
                                Thread.sleep(200);

                                return null;
                            }
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        // drawOverlayTrail starts the line animation; when that
                                        // animation completes, onDrawFinish follows.
                                        drawOverlayTrail();
                                        drawStartMarker();
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        mZoomable = true;
                        zoomMapWithAnim();
                    }
                });
                // Cleared right after starting, so the camera animation and overlay drawing happen
                // only once unless the animation is cancelled.
                mZoomable = false;
            }
        }
    }

    /**
     * Corners at latitude ±90 and longitude ±179 cover nearly the whole world, so every area is
     * dimmed. The alpha byte 0x66 makes the fill about 40% opaque. No reference is kept, so this
     * mask is never hidden or removed.
     */
    private void addMapHalfTransparentOverlay() {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.zIndex(10);
        polygonOptions.fillColor(0x66233242).strokeColor(Color.RED).strokeWidth(4);
        // 添加4个点封闭一个多边形，多边形超出视野范围
        polygonOptions.add(new LatLng(-90, -179));
        polygonOptions.add(new LatLng(90, -179));
        polygonOptions.add(new LatLng(90, 179));
        polygonOptions.add(new LatLng(-90, 179));

        mAMap.addPolygon(polygonOptions);
    }

    /**
     * 添加蒙版
     */
    private void addBlurOverlay(boolean show) {
        // Same outline as the load-time mask but with a resource colour. The reference is kept so
        // later calls only change visibility.
        if (mBlurOverlay == null) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.zIndex(10);
            polygonOptions.fillColor(getResources().getColor(R.color.map_color_transparent)).strokeColor(Color.RED).strokeWidth(4);
            // 添加4个点封闭一个多边形，多边形超出视野范围
            polygonOptions.add(new LatLng(-90, -179));
            polygonOptions.add(new LatLng(90, -179));
            polygonOptions.add(new LatLng(90, 179));
            polygonOptions.add(new LatLng(-90, 179));
            mBlurOverlay = mAMap.addPolygon(polygonOptions);
        }

        mBlurOverlay.setVisible(show);
    }

    /**
     * 添加公里数和标注到地图上
     */
    private void showKmMarkers(boolean show) {
        // Markers go only on interior nodes, index 1 to kmNodeCount-2; the start and end have
        // their own markers. With 5 nodes, indices 1, 2 and 3 get markers.
        if (mTrailData == null || mTrailData.kmNodePoints.size() == 0) {
            return;
        }

        int kmNodeCount = mTrailData.kmNodePoints.size();
        if (kmNodeCount > 1) {
            // Markers are built only on the first show. If the map or activity is unavailable
            // then, nothing is built and a later show tries again.
            if (show && mKmMarkers == null && mAMap != null && getActivity() != null) {
                mKmMarkers = new ArrayList<>();

                for (int i = 1; i < kmNodeCount - 1; i++) {
                    int kmLatitude = mTrailData.kmNodePoints.keyAt(i);
                    LatLng kmPoint = mTrailData.kmNodePoints.get(kmLatitude);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.zIndex(0);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.position(kmPoint);

                    // The node's key is drawn as the marker's label text.
                    KmMarkerView kmMarkerView = new KmMarkerView(getActivity(), R.drawable.km_marker_bg,
                            String.valueOf(kmLatitude));

                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(kmMarkerView);
                    markerOptions.icon(bitmapDescriptor);
                    Marker marker = mAMap.addMarker(markerOptions);
                    mKmMarkers.add(marker);
                }
            } else if (mKmMarkers != null) {
                for (Marker marker : mKmMarkers) {
                    marker.setVisible(show);
                }
            }
        }
    }

    @Override
    public void onDrawFinish() {
        drawTrail();
        drawEnd();
        enableOperationButtons();
        mRunTrailView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the view field being null when the delayed task runs.
                if (mRunTrailView != null){
                    mRunTrailView.setVisibility(View.GONE);
                }
            }
        }, 300);

        if (mDataProvider != null){
            mDataProvider.onTrailDrawFinish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_map_btn:
                Intent intent = new Intent(getActivity(), MapSetActivity.class);
                startActivityForResult(intent, REQUEST_CHANEGE_MAP);
                break;

            case R.id.show_km_marker_btn:
                // The button's activated state records whether markers are shown; the click flips
                // it and applies the new state.
                boolean showOpenedStatus = showKmMarkerBtn.isActivated();
                showKmMarkerBtn.setActivated(!showOpenedStatus);
                showKmMarkers(!showOpenedStatus);
                break;

            case R.id.show_map_btn:
                // Activated means the plain map is shown, and the old state is passed on. From
                // active (true), a click deactivates the button and shows the mask; the next click
                // reactivates it and hides the mask.
                boolean openedStatus = showMapBtn.isActivated();
                showMapBtn.setActivated(!openedStatus);
                addBlurOverlay(openedStatus);
                break;

            case R.id.reloation_btn:
                // Refits the camera to the trail bounds, skipping trails with no bounds points.
                if (mTrailData != null && mTrailData.boundsList.size() > 0) {
                    mPositionHereTool.zoomSpan(mTrailData.boundsList, true, mAMap);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        if (mController != null) {
            mController.onDestroy();
        }

        // Clears the delegate so the line view no longer calls back into this fragment.
        mRunTrailView.setmDelegate(null);
    }

    @Override
    public void refreshSumData() {
        // The restored path runs on every call, with no mDataSumRefreshed check. The weather is
        // still set only once because mWeatherEntity is checked.
        if (isKilled){
            if (recordListItem != null){
                mDataSumRefreshed = true;

                updateBottomView(recordListItem);

                if (mWeatherEntity == null) {
                    String time = DateUtils.formatDate(recordListItem.getTime(), "MM月dd日 HH:mm");
                    mWeatherEntity = new WeatherEntity(time, recordListItem.getWeather(), recordListItem.getTemperature());
                    topStateLayout.setWeather(mWeatherEntity);
                }
            }
        } else {
            // The provider path runs once: mRootView must exist and mDataSumRefreshed must be
            // unset, and the flag is set before the data is read.
            if (mRootView != null && !mDataSumRefreshed && mDataProvider != null && mDataProvider.getGatherRunData() != null) {
                mDataSumRefreshed = true;

                RecordListItem recordListItem = mDataProvider.getGatherRunData();
                if (recordListItem != null) {
                    updateBottomView(mDataProvider.getGatherRunData());

                    if (mWeatherEntity == null) {
                        String time = DateUtils.formatDate(recordListItem.getTime(), "MM月dd日 HH:mm");
                        mWeatherEntity = new WeatherEntity(time, recordListItem.getWeather(), recordListItem.getTemperature());
                        topStateLayout.setWeather(mWeatherEntity);
                    }
                }
            }
        }
    }



    @Override
    public void refreshKmListData() {
        // The restored path marks km data as refreshed even when the restored list is empty, so
        // zoomMapWithAnim is not blocked.
        if (isKilled){
            mDataKmsRefreshed = true;

            if (restoredKmList != null && restoredKmList.size() > 0 && mController != null){
                mController.showKmList(restoredKmList);
            }
        } else {
            // The provider path runs once, and only when the provider returns a list. An empty
            // list skips showKmList but still sets the flag.
            if (mRootView != null && !mDataKmsRefreshed && mDataProvider != null && mDataProvider.getPerKmListRunData() != null) {
                mDataKmsRefreshed = true;

                List<RunRecordPerKmEntity> list = mDataProvider.getPerKmListRunData();
                if (list != null && list.size() > 0 && mController != null){
                    mController.showKmList(list);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one without data leaves the map type unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CHANEGE_MAP:
                    // A missing extra reads as 0, the normal map; any other value selects
                    // satellite.
                    int mode = data.getIntExtra("mapType", 0);
                    mAMap.setMapType(mode == 0 ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving happens in both branches, so the data survives repeated recreation; onViewCreated
        // reads back the same two keys.
        super.onSaveInstanceState(outState);
        if (mDataProvider != null) {
            outState.putSerializable("data", mDataProvider.getGatherRunData());
            outState.putSerializable("list", (Serializable) mDataProvider.getPerKmListRunData());
        } else {
            // 被系统回收重建后没有数据源，保存恢复出来的数据
            outState.putSerializable("data", recordListItem);
            outState.putSerializable("list", (Serializable) restoredKmList);
        }
    }
}
