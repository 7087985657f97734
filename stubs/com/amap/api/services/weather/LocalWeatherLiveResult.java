// Stand-in for AMap's com.amap.api.services.weather.LocalWeatherLiveResult: a live weather search's answer.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public WeatherSearchQuery getWeatherLiveQuery() {
        return query;
    }

    /** Null when the stand-in was given no weather for the city. */
    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
