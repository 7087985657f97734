/*
 * Lays out two text views side by side, the weather text and then the temperature; setData fills
 * both from a WeatherEntity.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.common.entity.WeatherEntity;

/**
 * Small weather tag floating over the run map: the weather text and the temperature in °C.
 */
public class WeatherFloatView extends LinearLayout {
    private final TextView mWeatherView;
    private final TextView mTemperatureView;

    public WeatherFloatView(Context context) {
        this(context, null);
    }

    public WeatherFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mWeatherView = new TextView(context);
        mTemperatureView = new TextView(context);
        mWeatherView.setTextColor(Color.parseColor("#333333"));
        mTemperatureView.setTextColor(Color.parseColor("#333333"));
        // Leaves a gap of 6dp between the two texts, converted to pixels with the screen density.
        mTemperatureView.setPadding((int) (6 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(mWeatherView);
        addView(mTemperatureView);
    }

    /** Shows the weather; null or empty values leave their text empty. */
    public void setData(WeatherEntity weather) {
        // A null entity blanks both texts rather than keeping the last weather shown.
        if (weather == null) {
            mWeatherView.setText("");
            mTemperatureView.setText("");
            return;
        }
        mWeatherView.setText(TextUtils.isEmpty(weather.getWhether()) ? "" : weather.getWhether());
        // The degree sign is appended only when a temperature is present, so a missing value
        // leaves the view empty rather than showing the unit alone.
        mTemperatureView.setText(TextUtils.isEmpty(weather.getTemperature()) ? "" : weather.getTemperature() + "℃");
    }
}
