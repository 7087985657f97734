package com.cyveren.running.common.tool;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.cyveren.running.common.entity.WeatherEntity;

/**
 * Looks up the live weather of a city through AMap's weather search. When there is no city or the
 * search does not succeed (result code other than 1000, or no live result), the callback is told
 * to use the cached weather instead.
 */
public class WeatherSearchTool implements WeatherSearch.OnWeatherSearchListener {
    private final Context mContext;
    private final String mCity;
    private WeatherSearchCallback mCallback;

    public WeatherSearchTool(Context context, String city) {
        this.mContext = context;
        this.mCity = city;
    }

    public void search(WeatherSearchCallback callback) {
        this.mCallback = callback;
        if (TextUtils.isEmpty(mCity)) {
            if (mCallback != null) {
                mCallback.onUseCache();
            }
            return;
        }
        WeatherSearchQuery query = new WeatherSearchQuery(mCity, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch weatherSearch = new WeatherSearch(mContext);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(query);
        weatherSearch.searchWeatherAsyn();
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
        if (mCallback == null) {
            return;
        }
        if (rCode == 1000 && result != null && result.getLiveResult() != null) {
            LocalWeatherLive live = result.getLiveResult();
            mCallback.onSearched(new WeatherEntity(live.getReportTime(), live.getWeather(), live.getTemperature()));
        } else {
            mCallback.onUseCache();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
    }

    public interface WeatherSearchCallback {
        /** The search gave no weather: show the cached one. */
        void onUseCache();

        void onSearched(WeatherEntity entity);
    }
}
