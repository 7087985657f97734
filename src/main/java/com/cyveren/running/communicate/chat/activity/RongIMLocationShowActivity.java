/*
 * Shows a location received in a chat message. initLayout reads the LocationMessage from the
 * "location" extra, shows its POI text, centers the map on it at zoom 16 and places a pin marker
 * there. The user's own position is drawn separately: when the map activates this screen as its
 * location source, startLocation creates the client once and requests a single fix, which
 * onLocationChanged passes to the map's listener. Each MapView lifecycle call comes from the
 * matching activity callback.
 */
package com.cyveren.running.communicate.chat.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.core.RunningApplication;

import io.rong.message.LocationMessage;

public class RongIMLocationShowActivity extends WithCommonBarActivity implements AMapLocationListener, LocationSource {

    /**
     * Requests a single fix in the given mode, with address lookup and Wi-Fi scanning.
     */
    public static AMapLocationClientOption getLocationOption(AMapLocationClientOption.AMapLocationMode mode) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(mode);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setWifiActiveScan(true);
        mOption.setMockEnable(true);
        mOption.setInterval(2000);
        return mOption;
    }
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.location_text)
    TextView mLocationNameView;
    private AMap mAMap;
    private LocationMessage mLocationMsg;
    private LatLng mLocationLatLong;
    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mLocationListener;

    /**
     * An anchor of 0.5, 0.5 puts the middle of the pin image on the point instead of its bottom
     * edge.
     */
    private void addDingMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(0f);
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.msg_postion_ding));
        mAMap.addMarker(options);
    }

    /**
     * Hides the my-location button. Enabling my-location makes the map call activate, and that
     * call starts positioning.
     */
    private void initMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            UiSettings settings = mAMap.getUiSettings();
            settings.setMyLocationButtonEnabled(false);
            settings.setZoomControlsEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_dot_icon));// 设置小蓝点的图标
            myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
            myLocationStyle.strokeColor(0);
            myLocationStyle.strokeWidth(2.0f);// 设置圆形的边框粗细
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.setMyLocationEnabled(true);
        }
    }

    /**
     * The client is created the first time only, so repeated activate calls reuse it and just
     * request another fix.
     */
    private void startLocation(View view) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(RunningApplication.getInstance().getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationClient.setLocationOption(getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
        }
        mLocationClient.startLocation();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationListener = onLocationChangedListener;
        startLocation(null);
    }

    @Override
    public void deactivate() {
        mLocationListener = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        initMap();

        // Without the extra, the name text stays unset and the map shows only the user's own
        // position.
        if (getIntent().hasExtra("location")) {
            mLocationMsg = getIntent().getParcelableExtra("location");
            mLocationLatLong = new LatLng(mLocationMsg.getLat(), mLocationMsg.getLng());
            //update ui
            mLocationNameView.setText(mLocationMsg.getPoi());

            updateMapCamera(mLocationLatLong);
            addDingMarker(mLocationLatLong);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_imlocation_show);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.location));
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null if the map never called activate.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only successful fixes reach the map's listener. The message location and its marker are
        // never changed by a fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(aMapLocation);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Moves the camera to ll at zoom 16 without animation. It needs mAMap, which initMap sets
     * before initLayout calls this.
     */
    public void updateMapCamera(LatLng ll) {
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(ll).zoom((float) 16).build()));//设置需要更新地图的状态
    }
}
