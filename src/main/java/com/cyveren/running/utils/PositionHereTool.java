/*
 * Wraps an AMap location client and also serves as a map's LocationSource. Callers set a delegate,
 * then call startLocation with options such as those from getLocationOption. Each successful fix
 * goes to the delegate with a running count, and only the first fix is forwarded to the map
 * listener given to activate. deactivate stops and destroys the client, and both startLocation and
 * activate rebuild it if it was cleared.
 */
package com.cyveren.running.utils;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.cyveren.running.common.core.RunningApplication;

import java.util.List;

public class PositionHereTool implements AMapLocationListener, LocationSource {
    /**
     * Set false once a fix reaches the map listener and never reset, so a later activate gets no
     * fresh first fix.
     */
    private boolean isFirstLoc = true;
    private LocationSource.OnLocationChangedListener mLocationListener;
    private AMapLocationClient mLocationClient;

    /**
     * Passed to onLocationRefresh before being incremented, so the first successful fix reports 0.
     */
    private int fixCount = 0;


    private OnLocationRefreshDelegate mOnLocationRefreshDelegate;

    public PositionHereTool() {
        init();
    }

    private void init() {
        // Built with the application context, so the client does not hold an Activity.
        mLocationClient = new AMapLocationClient(RunningApplication.getInstance());
        mLocationClient.setLocationListener(this);
    }

    public void startLocation(AMapLocationClientOption locationOption) {
        if (mLocationClient == null) {
            init();
        }
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mLocationListener = onLocationChangedListener;
        if (mLocationClient == null) {
            init();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the client means the next startLocation or activate builds a new one.
        mLocationListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is success; anything else is logged and its error text passed to the
            // failure callback.
            if (aMapLocation.getErrorCode() == 0) {

                if (mOnLocationRefreshDelegate != null) {
                    // The float accuracy is truncated by the cast, for example 12.8 becomes 12.
                    mOnLocationRefreshDelegate.onLocationGpsPower((int)aMapLocation.getAccuracy());
                }

                // If no map listener is set yet, the flag stays true and the next fix is tried
                // instead.
                if (isFirstLoc && mLocationListener != null) {
                    mLocationListener.onLocationChanged(aMapLocation);
                    isFirstLoc = false;
                }

                if (mOnLocationRefreshDelegate != null) {
                    mOnLocationRefreshDelegate.onLocationRefresh(fixCount, aMapLocation);
                }

                fixCount++;
            } else {
                String errText = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                Log.e("AmapError", errText);

                if (mOnLocationRefreshDelegate != null) {
                    mOnLocationRefreshDelegate.onLocationRereshFailed(aMapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * Options for a single fix in the given mode, with address lookup, active wifi scanning and
     * mock locations allowed; a 2000 ms interval is set as well.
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

    /**
     * Fits the camera to every point with a padding of 180, animating when isSmooth is true and
     * jumping otherwise; the bounds are built before the null map check.
     */
    public void zoomSpan(List<LatLng> points, boolean isSmooth, AMap aMap) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : points) {
            builder.include(p);
        }

        LatLngBounds bounds = builder.build();

        if (aMap == null)
            return;

        if (isSmooth)
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180));
        else
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180));
    }

    public void setmOnLocationRefreshDelegate(OnLocationRefreshDelegate mOnLocationRefreshDelegate) {
        this.mOnLocationRefreshDelegate = mOnLocationRefreshDelegate;
    }

    /**
     * For each successful fix, onLocationGpsPower receives the truncated accuracy first, then
     * onLocationRefresh receives the count and fix; onLocationRereshFailed receives the error
     * info.
     */
    public interface OnLocationRefreshDelegate {
        void onLocationRefresh(int number, AMapLocation location);

        void onLocationRereshFailed(String info);

        void onLocationGpsPower(int power);
    }

}
