/*
 * Shows a live running route on an AMap map. Each position pushed in through updateData moves an
 * avatar marker, pans the camera and extends a growing line. A per-kilometre trail parsed by the
 * presenter is drawn with a start marker and kilometre markers, and the camera is fitted to its
 * bounds. That fit runs both when the map loads and when the trail arrives, so either order ends
 * with the trail in view. Buttons switch the map type through another activity, toggle kilometre
 * markers, cover the map with a polygon and refit the camera. Map screenshots are saved as PNG
 * files in the cache directory, and their path goes to a callback.
 */
package com.cyveren.running.pathlive.trail;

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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.pathlive.main.provider.PathLiveDataProvider;
import com.cyveren.running.pathlive.trail.mvp.RunPathLiveTrailContract;
import com.cyveren.running.pathlive.trail.mvp.RunPathLiveTrailModel;
import com.cyveren.running.pathlive.trail.mvp.RunPathLiveTrailPresenter;
import com.cyveren.running.run.activity.MapSetActivity;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.callback.ScreenShotCallback;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.cyveren.running.runrecord.widget.KmAvartaMarkerView;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;
import com.openeyes.base.mvp.BaseFragment;

import io.rong.imkit.LivePathEntity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RunPathLiveTrailFragment extends BaseFragment<RunPathLiveTrailPresenter, RunPathLiveTrailModel> implements View.OnClickListener,
        AMap.OnMapLoadedListener, AMap.OnMapScreenShotListener, RunPathLiveTrailContract.View, RunRecordRefreshListener {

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

    public static final int ROUTE_PARSE_SUCCESS = 1;
    /**
     * Request code for MapSetActivity, matched again in onActivityResult.
     */
    private static final int SWITCH_MAP = 1;

    private Polyline mBasePathLine;
    private AMap mAMap;
    private PositionHereTool mPositionHereTool;

    /**
     * onMapLoaded treats both coordinates at zero as having no initial position and skips the
     * centring step.
     */
    private double mInitLatitude;
    private double mInitLongitude;

    private Polyline mReceivePathLine;
    private Marker mHeaderMaker;

    /**
     * Every position received through updateData, in arrival order; the live line is redrawn from
     * the whole list each time.
     */
    private List<LatLng> mReceivePos = new ArrayList<>();
    private boolean mMapLoadFinished = false;

    private Marker mStartMarker;
    /**
     * Built by showKmMarkers the first time markers are shown; after that only their visibility
     * changes.
     */
    private List<Marker> mKmMarkers;
    /**
     * A single globe-sized polygon, created on the first toggle of the map button and then only
     * shown or hidden.
     */
    private Polygon mBlurOverlay;


    private PolylineOptions mLineOptions;
    /**
     * Connector line between the first received position and mCantGetStartPos; tryAddLine draws it
     * at most once, and only when both ends are set.
     */
    private Polyline mCantGetLine;
    private PolylineOptions polylineOption;
    private LatLng mCantEndPos;
    private LatLng mCantGetStartPos;
    /**
     * Stored by getMapScreenShot and called from onMapScreenShot with the saved file path.
     */
    private ScreenShotCallback onScreenShotCallback;
    private PathLiveDataProvider mDataProvider;
    /**
     * Null until onParseKmsSuccess; the relocate button and onMapLoaded both check it before using
     * its bounds.
     */
    private RunTrailEntity mTrailData;
    private List<Marker> kmMarkers;


    /**
     * mDataProvider is not put in the arguments Bundle, and drawHeadMarker dereferences it: a
     * fragment the system recreates takes its host in onCreate.
     */
    public static RunPathLiveTrailFragment getInstance(PathLiveDataProvider dataProvider) {
        RunPathLiveTrailFragment fragment = new RunPathLiveTrailFragment();
        fragment.mDataProvider = dataProvider;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (PathLiveDataProvider) getActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run_trail;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this fragment as its view, along with the model; updatePreKmDatas
        // depends on mPresenter being attached.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        switchMapBtn.setOnClickListener(this);
        showKmMarkerBtn.setOnClickListener(this);
        // Both toggles start activated because onParseKmsSuccess shows the kilometre markers and
        // the blur overlay does not exist yet, so the map is visible.
        showKmMarkerBtn.setActivated(true);
        showMapBtn.setOnClickListener(this);
        showMapBtn.setActivated(true);
        relocationBtn.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mapView is already bound and has received its onCreate.
        initMapView();
    }

    private void initMapView() {
        // Many methods below dereference mAMap without a check, so they depend on this assignment
        // having run.
        mAMap = mapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        //去掉定位按钮
        uiSettings.setMyLocationButtonEnabled(false);

        //去掉缩放按钮
        uiSettings.setZoomControlsEnabled(false);

        if (mAMap != null) {
            // The load callback lets onMapLoaded place the camera only once the map is ready.
            mAMap.setOnMapLoadedListener(this);
        }
        mPositionHereTool = new PositionHereTool();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_map_btn:
                Intent intent = new Intent(getActivity(), MapSetActivity.class);
                startActivityForResult(intent, SWITCH_MAP);
                break;
            case R.id.show_km_marker_btn:
                // The activated state holds the toggle; it is flipped first and the new value is
                // then applied to the markers.
                boolean showKmMarker = !showKmMarkerBtn.isActivated();
                showKmMarkerBtn.setActivated(showKmMarker);
                showKmMarkers(showKmMarker);
                break;
            case R.id.show_map_btn:
                boolean showMap = !showMapBtn.isActivated();
                showMapBtn.setActivated(showMap);
                // the overlay covers the map while the map button is off
                addBlurOverlay(!showMap);
                break;
            case R.id.reloation_btn:
                // Before a trail with bounds has arrived, the relocate button does nothing.
                if (mTrailData != null && mTrailData.boundsList.size() > 0) {
                    mPositionHereTool.zoomSpan(mTrailData.boundsList, true, mAMap);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case SWITCH_MAP:
                    // A missing extra or a value of 0 gives the normal map; any other value, for
                    // example 1, gives satellite.
                    int mapType = data.getIntExtra("mapType", 0);
                    mAMap.setMapType(mapType == 0 ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The MapView needs its own onCreate with the saved state; the field is dereferenced
        // directly, so it must already be bound when super returns.
        mapView.onCreate(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        // Resume and pause are forwarded so map rendering follows the fragment's lifecycle.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Guarded because mapView may be null if the view was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        mMapLoadFinished = true;
        // Centers on the initial position first, if one is set; the trail bounds override this if
        // the route was parsed before the map finished loading.
        if (mInitLatitude != 0 || mInitLongitude != 0) {
            // Zoom level 14 is used for this first centring.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mInitLatitude, mInitLongitude), 14));
        }
        // If the trail arrived before the map loaded, this fit makes up for the zoomSpan that
        // onParseKmsSuccess ran earlier.
        if (mTrailData != null && mTrailData.boundsList.size() > 0 && mPositionHereTool != null) {
            mPositionHereTool.zoomSpan(mTrailData.boundsList, true, mAMap);
        }


    }

    /**
     * The two-argument variant is empty; only the single-bitmap callback saves the image.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The file name is the current time to the second, fourteen digits followed by .png,
        // placed in the application's cache directory.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String bitName = RunningApplication.getInstance().getCacheDir().getAbsolutePath() + "/" + sf.format(new Date()) + ".png";
        try {
            FileOutputStream fos = new FileOutputStream(bitName);
            // Quality 100 is given, but PNG compression is lossless and does not use it.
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
        // The path is passed on after the write attempt whatever its outcome; write errors are
        // only printed, not thrown.
        if (null != onScreenShotCallback) {
            onScreenShotCallback.onScreenShot(bitName);
        }
    }

    private void drawHeadMarker(final LatLng latLng) {
        if (mAMap != null) {
            // Pans to each new position without changing the zoom.
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        // mDataProvider must be set, either by getInstance or by the fallback in onCreate.
        String header = mDataProvider.getHeaderStr();
        // An empty or null header string falls back to a fixed default image address.
        final KmAvartaMarkerView avatarMarker = new KmAvartaMarkerView(getActivity(), TextUtils.isEmpty(header) ? "http://www.run-app.example/static/default_photo.png" : header);
        avatarMarker.loadAvatar(new KmAvartaMarkerView.OnAvatarLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The first successful avatar load creates the marker; later loads only move it,
                // so the image set first stays.
                if (mHeaderMaker == null) {
                    MarkerOptions makerOption = new MarkerOptions();
                    makerOption.zIndex(0);
                    makerOption.anchor(0.5f, 0.5f);
                    makerOption.position(latLng);
                    avatarMarker.setImageBitmap(bitmap);
                    makerOption.icon(BitmapDescriptorFactory.fromView(avatarMarker));
                    mHeaderMaker = mAMap.addMarker(makerOption);
                } else {
                    mHeaderMaker.setPosition(latLng);
                }
            }

            @Override
            public void onLoadFailed(String url) {
            }
        });
    }


    private void drawReceviceLine(LatLng latLng) {
        // The list grows with every update and is never trimmed.
        mReceivePos.add(latLng);

        if (mReceivePos.size() < 1) {
            return;
        }
        // The polyline is created once and afterwards replaced with the full point list, so each
        // update resends every point received so far.
        if (mReceivePathLine == null) {
            mLineOptions = new PolylineOptions()
                    .addAll(mReceivePos);
            mLineOptions.width(10)
                    .color(-13776425)
                    .setDottedLine(false)
                    .useGradient(true)
                    .zIndex(50);
            mReceivePathLine = mAMap.addPolyline(mLineOptions);
        } else {
            mReceivePathLine.setPoints(mReceivePos);
        }
    }


    private void drawTrail() {
        // Returns when either routeList or colorsList is null, although only routeList is drawn.
        if (mTrailData == null || mTrailData.routeList == null || mTrailData.colorsList == null) {
            return;
        }
        PolylineOptions polylineOption = new PolylineOptions()
                .addAll(mTrailData.routeList);
        polylineOption.width(10)
                .color(-13776425)
                .setDottedLine(false)
                .useGradient(true)
                .zIndex(50);
        // The returned polyline is not stored, so this line cannot be removed or updated later.
        mAMap.addPolyline(polylineOption);
    }


    private void setStartEndPointMaker() {
        // Only a start marker is placed here, at the first entry of kmNodePoints.
        if (mTrailData != null && mTrailData.kmNodePoints.size() != 0 && mTrailData.kmNodePoints.size() >= 1) {
            LatLng startPoint = mTrailData.kmNodePoints.valueAt(0);
            MarkerOptions makerOption = new MarkerOptions();
            makerOption.zIndex(0);
            makerOption.anchor(0.5f, 0.5f);
            makerOption.position(startPoint);
            makerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_marker_icon));
            mAMap.addMarker(makerOption);
        }

    }

    private void showKmMarkers(boolean isVisible) {
        if (mTrailData == null || mTrailData.kmNodePoints.size() == 0) {
            return;
        }
        int size = mTrailData.kmNodePoints.size();
        // With one node nothing is drawn; the loop below also skips the first and last entries, so
        // with three nodes only index 1 gets a marker.
        if (size <= 1) {
            return;
        }
        // Markers are built only on the first call that shows them; a first call that hides them
        // does nothing, and later calls only toggle visibility.
        if (isVisible && mKmMarkers == null && mAMap != null && getActivity() != null) {

            mKmMarkers = new ArrayList<>();
            for (int i = 1; i < size - 1; i++) {
                int startPos = mTrailData.kmNodePoints.keyAt(i);
                LatLng latLng = mTrailData.kmNodePoints.get(startPos);
                MarkerOptions makerOption = new MarkerOptions();
                makerOption.zIndex(0);
                makerOption.anchor(0.5f, 0.5f);
                makerOption.position(latLng);
                // The marker label is the key of the entry, written as a string.
                KmMarkerView kmMarkerView = new KmMarkerView(getActivity(), R.drawable.km_marker_bg, String.valueOf(startPos));
                makerOption.icon(BitmapDescriptorFactory.fromView(kmMarkerView));
                Marker marker = mAMap.addMarker(makerOption);
                mKmMarkers.add(marker);
            }

        } else if (mKmMarkers != null) {
            for (Marker marker : mKmMarkers) {
                marker.setVisible(isVisible);
            }
        }

    }

    private void addBlurOverlay(boolean show) {
        if (mBlurOverlay == null) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.zIndex(10);
            polygonOptions.fillColor(getResources().getColor(R.color.map_color_transparent))
                    .strokeColor(Color.RED).strokeWidth(4);
            // The corners at ±90 latitude and ±179 longitude cover nearly the whole globe, with a
            // lower zIndex than the route lines at 50.
            polygonOptions.add(new LatLng(-90, -179));
            polygonOptions.add(new LatLng(90, -179));
            polygonOptions.add(new LatLng(90, 179));
            polygonOptions.add(new LatLng(-90, 179));
            mBlurOverlay = mAMap.addPolygon(polygonOptions);
        }
        // Passing true hides the map under the overlay.
        mBlurOverlay.setVisible(show);
    }


    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void updateData(LivePathEntity livePathEntity) {
        LatLng nowLatLng = new LatLng(livePathEntity.getLatitude(), livePathEntity.getLongitude());
        // The avatar marker is drawn before the line grows, using the same position.
        drawHeadMarker(nowLatLng);
        drawReceviceLine(nowLatLng);

        // After drawReceviceLine this size is at least one, so the first received position always
        // becomes the connector's end.
        if (mReceivePos.size() > 0) {
            mCantEndPos = mReceivePos.get(0);
            tryAddLine();
        }

        mDistanceLabel.setText(NumberFormatUtils.format(livePathEntity.getDistance(), 1000, 2));
        mTimeLabel.setText(DateUtils.formatDuration(livePathEntity.getDuration()));
        mBurdingCaloriesLabel.setText(NumberFormatUtils.format(livePathEntity.getKcal(), 1, 1));
        // The pace is cast to int before formatting, so any fractional part is dropped.
        mAvarageSpeedLabel.setText(DateUtils.formatPace((int) livePathEntity.getPace()));

    }

    private void tryAddLine() {
        // Drawn at most once: mCantGetLine stays set after the first success, and nothing is drawn
        // until the map exists.
        if (mCantEndPos != null && mCantGetStartPos != null && mCantGetLine == null) {
            PolylineOptions polylineOption = new PolylineOptions().add(mCantEndPos)
                    .add(mCantGetStartPos);
            polylineOption.width(10)
                    .color(-13776425)
                    .setDottedLine(false)
                    .useGradient(true)
                    .zIndex(50);
            if (mAMap != null) {
                mCantGetLine = mAMap.addPolyline(polylineOption);
            }
        }
    }

    public void getMapScreenShot(ScreenShotCallback onScreenShotCallback) {
        // The callback is stored before the request; with no map it stays stored and is not
        // called.
        this.onScreenShotCallback = onScreenShotCallback;
        if (null != mAMap) {
            mAMap.getMapScreenShot(this);
        }
    }


    @Override
    public void refreshSumData() {
        if (getActivity() != null && isDetached()) {

        }

    }

    @Override
    public void refreshKmListData() {
        if (getActivity() != null && isDetached()) {

        }
    }

    @Override
    public void onParseKmsSuccess(RunTrailEntity runTrailEntity) {
        // The trail is stored first, since drawTrail, showKmMarkers and setStartEndPointMaker all
        // read mTrailData.
        mTrailData = runTrailEntity;
        drawTrail();
        // Passing true builds the markers on the first arrival, matching the activated kilometre
        // button from initView.
        showKmMarkers(true);
        setStartEndPointMaker();
        // The camera is fitted here as well as in onMapLoaded, so the trail ends up in view
        // whichever of the two happens last.
        if (mTrailData != null && mTrailData.boundsList.size() > 0 && mPositionHereTool != null) {
            mPositionHereTool.zoomSpan(mTrailData.boundsList, true, mAMap);
        }
    }

    public void updatePreKmDatas(List<RunRecordPerKmEntity> preKmDatas) {
        // Parsing is left to the presenter; this view draws nothing from the data until
        // onParseKmsSuccess receives a trail.
        mPresenter.requestTrail(preKmDatas);

    }

    public void updateTopInfo(PathLiveInfo pathLiveInfo) {
        // A null info leaves the top layout unchanged.
        if (pathLiveInfo != null) {
            topStateLayout.setCity(pathLiveInfo.getCity());
            // The start time is formatted with a month, day and hour:minute pattern, then combined
            // with the weather and temperature.
            String time = DateUtils.formatDate(pathLiveInfo.getStartTime(), "MM月dd日 HH:mm");
            WeatherEntity entity = new WeatherEntity(time, pathLiveInfo.getWeather(), pathLiveInfo.getTemperature());
            topStateLayout.setWeather(entity);
        }
    }
}
