/*
 * A header that inflates labels for time, city and temperature plus a weather icon, and fills them
 * from setters. setWeather writes the temperature, picks an icon and sets the time label. When the
 * report time is empty it uses the current time formatted by DateUtils instead. Because of this, a
 * setDate call before setWeather is overwritten, and a later one wins. A null weather leaves every
 * label as it was.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.utils.DateUtils;

import java.util.Date;

public class RunRecordTopStateLayout extends LinearLayout {
	private WeatherEntity weather;
	private ImageView weatherIcon;
	private TextView timeView;
	private TextView cityView;
	private TextView temperatureView;

	public RunRecordTopStateLayout(Context context) {
		this(context, null);
	}

	public RunRecordTopStateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RunRecordTopStateLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater
				.from(context)
				.inflate(R.layout.view_run_record_top_state_layout, this);
		timeView = (TextView) findViewById(R.id.run_end_time_label);
		cityView = (TextView) findViewById(R.id.city_label);
		temperatureView = (TextView) findViewById(R.id.temperature_textview);
		weatherIcon = (ImageView) findViewById(R.id.weather_icon);
	}

	/**
	 * Picks one of four drawables (sun, rain, mai or cloud) through nested equality checks.
	 * TextUtils.equals treats null as equal only to null.
	 */
	private int weatherIconFor(String currentWeather) {
		if (TextUtils.equals(currentWeather, "")) {
			return R.drawable.run_record_wheather_sun;
		} else if (!TextUtils.equals(currentWeather, "")
				&& !TextUtils.equals(currentWeather, "")) {
			if (!TextUtils.equals(currentWeather, "")
					&& !TextUtils.equals(currentWeather, "")) {
				return R.drawable.run_record_weather_rain;
			} else {
				return R.drawable.run_record_wheather_mai;
			}
		} else {
			return R.drawable.run_record_weather_cloud;
		}
	}

	public void setCity(String city) {
		cityView.setText(city);
	}

	public void setDate(String date) {
		timeView.setText(date);
	}

	public void setWeather(WeatherEntity weather) {
		this.weather = weather;
		if (this.weather != null) {
			// An empty temperature clears the label so an earlier value does not remain.
			if (TextUtils.isEmpty(weather.getTemperature())) {
				temperatureView.setText("");
			} else {
				temperatureView.setText(this.weather.getTemperature() + "");
			}
			// A null or empty description is passed on as an empty string, so the icon lookup
			// never receives null.
			if (TextUtils.isEmpty(weather.getWhether())) {
				weatherIcon.setImageResource(weatherIconFor(""));
			} else {
				weatherIcon.setImageResource(weatherIconFor(this.weather
						.getWhether()));
			}
			// With no report time, the label shows the current time, replacing any earlier setDate
			// text.
			if (TextUtils.isEmpty(weather.getReportTime())) {
				timeView.setText(DateUtils.formatDate(new Date().getTime(), ""));
			} else {
				timeView.setText(this.weather.getReportTime());
			}
		}
	}
}
