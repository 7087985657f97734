package com.cyveren.running.runtypechoose.controller;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.entity.WeatherEntity;

/**
 * What the run-type screen hears from RunLocationController.
 */
public interface RunLocationListener {
    /**
     * GPS strength for GpsStatusView.setLevel: 0 no fix, 1 to 14 weak, 15 to 30 fair, above 30
     * strong.
     */
    void onLocationGpsPowerRefresh(int powerLeve);

    void onLocationInfoRefresh(LatLng latlng);

    void onWeatherRefresh(WeatherEntity weatherEntity);
}
