// Stand-in for AMap's com.amap.api.services.weather.WeatherSearch. There is no AMap weather server: a live search
// answers, on the main thread with code 1000, the weather a run or test gave for that city (name or code) with
// setAnswer; with none given the result holds no live weather. Forecasts are always empty.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.HashMap;
import java.util.Map;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private static final Map<String, LocalWeatherLive> sAnswers = new HashMap<>();

    /** The live weather later searches for this city (as the query names it: name or code) answer with. */
    public static synchronized void setAnswer(String city, LocalWeatherLive live) {
        if (live == null) {
            sAnswers.remove(city);
        } else {
            sAnswers.put(city, live);
        }
    }

    private static synchronized LocalWeatherLive answer(String city) {
        return sAnswers.get(city);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || q == null) return;
                if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    listener.onWeatherForecastSearched(new LocalWeatherForecastResult(q),
                            AMapException.CODE_AMAP_SUCCESS);
                } else {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(q, answer(q.getCity())),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
