/*
 * Compound view inflated from a layout that shows GPS strength, temperature, weather description
 * and PM2.5 quality during a run. Callers push data in through updateGpsStatus and setWeather, and
 * both leave the labels untouched when given null. The two-argument constructor chains to the
 * three-argument one, which also calls these setters with the weather and location fields. Those
 * fields are still null at construction, so those calls change nothing.
 */
package com.cyveren.running.run.view;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.run.entity.HomeWeatherEntity;
import com.cyveren.running.run.entity.WeatherUtil;

/**
 * 运动中的显示
 * weather gps
 */
public class RunMidInfoView extends LinearLayout {


    private TextView gpsText;
    private TextView tempText;
    private TextView weatherText;
    private TextView pmText;
    HomeWeatherEntity weather;
   Location location;
    private Context context;

    public RunMidInfoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public RunMidInfoView(Context context) {
        super(context);
        this.context =context;
        initViews(context);
    }

public RunMidInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context =context;
    initViews(context);
    setWeather(weather);
    updateGpsStatus(location);
}

    /**
     * Accuracy is a radius in meters, so a larger value means a worse fix. For example, 250 shows
     * poor, 150 shows weak, and 100 shows strong. The exact boundaries 200 and 100 fall into the
     * better bucket.
     */
    public void updateGpsStatus(Location location) {
        if (location != null) {
            float accuracy = location.getAccuracy();
            if (accuracy > 200) {
                gpsText.setText("GPS差");
            } else if (accuracy > 100) {
                gpsText.setText("GPS弱");
            } else {
                gpsText.setText("GPS强");
            }
        }
    }

    /**
     * Clears the GPS label; the gps argument is not read.
     */
    public void setGPS(final  int gps) {
        gpsText.setText("");
    }

    public void setWeather(final HomeWeatherEntity weather) {
        if (weather == null) {
            return;
        }
        tempText.setText(weather.getTemp());
        // Shows the quality text that WeatherUtil derives from the PM2.5 value rather than the raw
        // number.
        pmText.setText(WeatherUtil.getPmQuality(weather.getPm2_5()));
        weatherText.setText(weather.getDesc());
    }


    private void initViews(Context context){
        // Inflating with this as root attaches the layout's children to this view. The lookups
        // below need that, and every setter uses these text views, so this must run before them.
        View view= LayoutInflater.from(context).inflate(R.layout.view_running_mid,this);
        gpsText=(TextView)view.findViewById(R.id.txt_gps);
        tempText=(TextView)view.findViewById(R.id.txt_temp);
        weatherText=(TextView)view.findViewById(R.id.txt_weather);
        pmText=(TextView) view.findViewById(R.id.txt_pm);
    }
}
