package com.cyveren.running.find.livemc.beans;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.entity.WeatherEntity;

/**
 * What the screen before going live shows from the phone's cache: the place (city) last located,
 * its weather and position.
 */
public class ReadyCacheInfo {
    /**
     * The city last located.
     */
    private String location;
    private WeatherEntity weather;
    private LatLng latLng;

    /**
     * The city last located, as the screen shows it.
     */
    public String getCity() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public WeatherEntity getWeather() {
        return weather;
    }

    public void setWeather(WeatherEntity weather) {
        this.weather = weather;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
