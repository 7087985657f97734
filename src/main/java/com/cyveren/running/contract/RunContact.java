/*
 * Contract for the run start screen: weather looked up by city name, and GPS setup from an Android
 * Context, with GPS results handed to the View as a String.
 */
package com.cyveren.running.contract;

import android.content.Context;

import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.WeatherBean;

public interface RunContact {
    interface View extends BaseView {
        void onLoadWeatherSuccess(WeatherBean bean);
        //GPS返回数据
        void onGpsData(String data);

    }

    /**
     * Empty: neither presenter method has a model counterpart.
     */
    interface Model {

    }

    interface Presenter {
        void getWeather(String city);
        void initGps(Context context);
    }
}
