/*
 * A LinearLayout header for the live-run map that shows the runner count, elapsed time, city,
 * temperature and a weather icon. The constructor inflates the layout and finds each child.
 * setTopState passes the start time to the RunGoneTimeView and maps the weather label to an icon,
 * and setRunNumber sets the count text.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;

public class RunOnliveTopStateLayout extends LinearLayout {

    private TextView peopleNumView;
    private RunGoneTimeView goneTimeView;
    private TextView cityLabel;
    private TextView temperatureView;
    private ImageView weatherIcon;

    public RunOnliveTopStateLayout(Context context) {
        this(context, null);
    }

    public RunOnliveTopStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunOnliveTopStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_run_onlive_top_state_layout, this);

        peopleNumView = (TextView) findViewById(R.id.running_people_num);
        goneTimeView = (RunGoneTimeView) findViewById(R.id.running_gone_time);
        cityLabel = (TextView) findViewById(R.id.city_label);
        temperatureView = (TextView) findViewById(R.id.temperature_textview);
        weatherIcon = (ImageView) findViewById(R.id.weather_icon);
    }

    /**
     * Matches exact labels only; any other label, including null, falls back to the rain icon.
     */
    private int weatherIconRes(String weatherLabel) {
        int defResId;
        if (TextUtils.equals(weatherLabel, "晴")) {
            defResId = R.drawable.run_record_wheather_sun;
        } else if (TextUtils.equals(weatherLabel, "多云") ||
                TextUtils.equals(weatherLabel, "阴天")) {
            defResId = R.drawable.run_record_weather_cloud;
        } else if (TextUtils.equals(weatherLabel, "轻霾") ||
                TextUtils.equals(weatherLabel, "霾")) {
            defResId = R.drawable.run_record_wheather_mai;
        } else {
            defResId = R.drawable.run_record_weather_rain;
        }
        return defResId;
    }

    public void setTopState(String startTime, String city, String temperature, String weatherLabel) {
        // setStartDate ignores a null start time, so the elapsed count keeps its previous value.
        goneTimeView.setStartDate(startTime);
        cityLabel.setText(city);
        temperatureView.setText(temperature);
        weatherIcon.setImageResource(weatherIconRes(weatherLabel));
    }

    public void setRunNumber(int num) {
        // For 12 the text is "12正在跑步".
        peopleNumView.setText(String.valueOf(num) + "正在跑步");
    }
}
