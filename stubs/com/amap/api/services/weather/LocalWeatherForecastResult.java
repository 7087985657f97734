// Stand-in for AMap's com.amap.api.services.weather.LocalWeatherForecastResult: a forecast search's answer (the
// stand-in has no forecasts to give).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final WeatherSearchQuery query;

    LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getWeatherForecastQuery() {
        return query;
    }
}
