package com.cyveren.running.run;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.cyveren.running.entities.CurrentLocationInfo;
import com.cyveren.running.inteface.PointListener;
import com.cyveren.running.utils.SharedPreferenceUtils;

/**
 * The simulated run of the test setting (moni): makes up a location fix every few seconds, as if
 * the runner went north-east at a steady speed from where the phone was last located, and hands
 * each to the point listener on the main thread. While stopped, the fixes stay on the spot.
 */
public class LocationGenerator {
    /** Metres of one degree of latitude. */
    private static final double METRES_PER_DEGREE = 111320.0;
    /** Where the run starts when the phone was never located. */
    private static final double DEFAULT_LATITUDE = 39.9087;
    private static final double DEFAULT_LONGITUDE = 116.3975;

    private final int intervalSeconds;
    /** Metres covered per ten minutes. */
    private final int metresPerTenMinutes;
    /** How many fixes to make; -1 for no end. */
    private final int count;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PointListener pointListener;
    private double latitude;
    private double longitude;
    private int made;
    private boolean running;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || (count >= 0 && made >= count)) {
                return;
            }
            if (running) {
                double step = metresPerTenMinutes / 600.0 * intervalSeconds;
                double d = step / Math.sqrt(2) / METRES_PER_DEGREE;
                latitude += d;
                longitude += d / Math.cos(Math.toRadians(latitude));
            }
            made++;
            if (pointListener != null) {
                pointListener.sendNewPoint(makeFix());
            }
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public LocationGenerator(int intervalSeconds, int metresPerTenMinutes, int count) {
        this.intervalSeconds = Math.max(1, intervalSeconds);
        this.metresPerTenMinutes = metresPerTenMinutes;
        this.count = count;
        CurrentLocationInfo last = SharedPreferenceUtils.getCurrentLocation();
        if (last != null && (last.getCurLatitude() != 0 || last.getCurLongitude() != 0)) {
            latitude = last.getCurLatitude();
            longitude = last.getCurLongitude();
        } else {
            latitude = DEFAULT_LATITUDE;
            longitude = DEFAULT_LONGITUDE;
        }
    }

    public void setPointListener(PointListener pointListener) {
        this.pointListener = pointListener;
    }

    /** Starts making fixes, moving. */
    public void start() {
        started = true;
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, intervalSeconds * 1000L);
    }

    public void startRunning() {
        running = true;
    }

    public void stopRunning() {
        running = false;
    }

    private AMapLocation makeFix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setSpeed(running ? metresPerTenMinutes / 600f : 0f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
