/*
 * Picks a colour for each track segment from a smoothed running speed. Each call divides the
 * segment's distance by its time to get a speed, blends that speed into an average kept on the
 * instance, and maps the average to a colour, so one instance should follow one track in order.
 */
package com.cyveren.running.utils;

import android.graphics.Color;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.run.ColorFilterOnSpeed;

/**
 * 计算速度来改变轨迹颜色
 */

public class RunLineColorGenerator {
    /**
     * Weight given to the newest speed. For example, an average of 3.0 and a new speed of 5.0 give
     * 0.025 * 5 + 0.975 * 3 = 3.05, so a single jump barely moves the colour.
     */
    public final static float AALPHA = 0.025f;

    private float speed;
    private float speedAfter;
    private boolean mIsFirst = true;
    private ColorFilterOnSpeed mFilter = new ColorFilterOnSpeed();

    public RunLineColorGenerator(){

    }

    public int gerneraterColors(LatLng start,LatLng end,int time){
        // A missing end point means the track's first point, which always gets the same fixed
        // colour and leaves the average untouched.
        if (end == null){
            //起始点绘制一个点
            return Color.parseColor("#67e508");
        }
        // A time of zero or below is treated as 1 so the division below never divides by zero.
        int period = time > 0 ? time : 1;
        //计算当前速度
        speed = AMapUtils.calculateLineDistance(start,end) / period;
        // The first segment seeds the average with its raw speed instead of blending it against 0.
        if (mIsFirst){
            mIsFirst = false;
            speedAfter = speed;
        }else{
            speedAfter = AALPHA * speed + (1 - AALPHA) * speedAfter;
        }
        return mFilter.filterSpeed(speedAfter);
    }



}
