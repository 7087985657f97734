/*
 * Turns successive track segments into line colors: each call divides the straight-line distance
 * between two points by the elapsed time and smooths it with a moving average kept across calls,
 * so one instance should serve one track in order.
 */
package com.cyveren.running.run;

import android.graphics.Color;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class RunLineColorGenerator {

    private boolean mIsFirst = true;

    public static final float AALPHA = 0.025f;


    private ColorFilterOnSpeed mFilter;

    //getDistance/time
    private float speed;
    private float speedAfter;




    public RunLineColorGenerator() {
        mFilter = new ColorFilterOnSpeed();
    }

    /**
     * 距离除以时间得到速度，并据此生成轨迹颜色
     */
    public int gerneraterColors(LatLng preLatLng, LatLng latLng, int time) {

        if (latLng == null) {
            return Color.parseColor("#67e508");
        }

        if (time <= 0) {
            time = 1;
        }

        // Example: smoothed 3.0 and new 5.0 give 0.975 * 3.0 + 0.025 * 5.0 = 3.05.
        speed = AMapUtils.calculateLineDistance(preLatLng, latLng) / time;
        if (mIsFirst) {
            mIsFirst = false;
            speedAfter = speed;
            return mFilter.filterSpeed(speedAfter);
        } else {
            /**用加权平均的方式平滑速度变化*/
            speedAfter = (1 - AALPHA) * speedAfter + AALPHA * speed;
            return mFilter.filterSpeed(speedAfter);
        }
    }
}
