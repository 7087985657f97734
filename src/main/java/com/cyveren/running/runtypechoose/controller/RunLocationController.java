/*
 * Takes one high-accuracy AMap fix per startLocation call and reports the result to the listener
 * in order: GPS strength, then position, then weather. A failed fix reports strength 0 and stops
 * there. A good fix saves the position, and the city and province when present, to UserManager
 * before the listener hears of it. It then searches the city's weather, which arrives later
 * through WeatherSearchTool's callback.
 */
package com.cyveren.running.runtypechoose.controller;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.tool.WeatherSearchTool;
import com.cyveren.running.common.utils.UserManager;

/**
 * Locates the user once for the run-type screen: reports the GPS strength and the position, keeps
 * the position and city in UserManager, then looks up the city's live weather (kept in UserManager
 * too) and reports it.
 */
public class RunLocationController implements AMapLocationListener {
    private final Context mContext;
    private final RunLocationListener mListener;
    private AMapLocationClient mLocationClient;

    public RunLocationController(Context context, RunLocationListener listener) {
        // The location client and the weather search are built from this application context, not
        // from the caller's context.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    public void startLocation() {
        // The client and its options are set up on the first call only and reused after that.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            // Mock locations are refused.
            option.setMockEnable(false);
            option.setInterval(2000);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        // Stopping first cancels any request still in flight, so each call asks for a fresh fix.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or an error code counts as no fix: strength 0 is reported, and no
        // position or weather follows.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            if (mListener != null) {
                mListener.onLocationGpsPowerRefresh(0);
            }
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        UserManager.saveLocation(latLng);
        if (!TextUtils.isEmpty(location.getCity())) {
            UserManager.saveCity(location.getCity());
        }
        if (!TextUtils.isEmpty(location.getProvince())) {
            UserManager.saveProvince(location.getProvince());
        }
        if (mListener != null) {
            mListener.onLocationGpsPowerRefresh(powerLevel(location));
            mListener.onLocationInfoRefresh(latLng);
        }
        // The search runs with the fix's city even when the city came back empty and so was not
        // saved.
        searchWeather(location.getCity());
    }

    /**
     * Strength from the fix's accuracy: within 10 m strong (40), within 30 m fair (20), else weak (5).
     */
    private int powerLevel(AMapLocation location) {
        // A fix without an accuracy reading counts as weak. For example, 25 m gives 20, which
        // RunLocationListener ranks as fair.
        if (!location.hasAccuracy()) {
            return 5;
        }
        float accuracy = location.getAccuracy();
        if (accuracy <= 10) {
            return 40;
        }
        if (accuracy <= 30) {
            return 20;
        }
        return 5;
    }

    private void searchWeather(String city) {
        new WeatherSearchTool(mContext, city).search(new WeatherSearchTool.WeatherSearchCallback() {
            @Override
            public void onUseCache() {
                // Nothing is saved here; the listener gets whatever UserManager already holds.
                if (mListener != null) {
                    mListener.onWeatherRefresh(UserManager.getWeather());
                }
            }

            @Override
            public void onSearched(WeatherEntity entity) {
                // Saved before it is reported, so that UserManager.getWeather, which onUseCache
                // reports, holds it.
                UserManager.saveWeather(entity);
                if (mListener != null) {
                    mListener.onWeatherRefresh(entity);
                }
            }
        });
    }
}
