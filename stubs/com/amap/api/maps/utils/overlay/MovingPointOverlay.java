// Stand-in for AMap's com.amap.api.maps.utils.overlay.MovingPointOverlay: moves a marker along a line at an even
// pace over a set time, turning it to the heading, and tells a listener the distance still to go on each step.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, where startSmoothMove after stopMove goes on from the point the marker had
 * reached, each start here resets the clock. The next 50 ms step puts the marker back near the
 * first point, and the whole set duration runs again.
 */
public class MovingPointOverlay {
    private static final long STEP_MS = 50;

    public interface MoveListener {
        void move(double distance);
    }

    private final AMap map;
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private double[] cumulative = new double[0];
    private long totalDurationMs = 10000;
    private MoveListener moveListener;
    private long startTime;
    private boolean moving;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) return;
            double total = cumulative.length == 0 ? 0 : cumulative[cumulative.length - 1];
            double fraction = totalDurationMs <= 0 ? 1
                    : Math.min(1.0, (SystemClock.uptimeMillis() - startTime) / (double) totalDurationMs);
            double travelled = total * fraction;
            placeAt(travelled);
            MoveListener listener = moveListener;
            if (fraction >= 1.0) {
                moving = false;
                if (listener != null) listener.move(0);
                return;
            }
            if (listener != null) listener.move(total - travelled);
            if (moving) handler.postDelayed(this, STEP_MS);
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        if (newPoints != null) points.addAll(newPoints);
        cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            cumulative[i] = cumulative[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        if (!points.isEmpty() && marker != null) {
            marker.setPosition(points.get(0));
        }
    }

    /** Duration in seconds. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        if (points.size() < 2) return;
        handler.removeCallbacks(step);
        startTime = SystemClock.uptimeMillis();
        moving = true;
        handler.postDelayed(step, STEP_MS);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        moveListener = null;
    }

    private void placeAt(double travelled) {
        if (marker == null || points.size() < 2) return;
        int i = 1;
        while (i < cumulative.length - 1 && cumulative[i] < travelled) i++;
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        double seg = cumulative[i] - cumulative[i - 1];
        double t = seg <= 0 ? 1 : Math.max(0, Math.min(1, (travelled - cumulative[i - 1]) / seg));
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t));
        double y = Math.sin(Math.toRadians(b.longitude - a.longitude)) * Math.cos(Math.toRadians(b.latitude));
        double x = Math.cos(Math.toRadians(a.latitude)) * Math.sin(Math.toRadians(b.latitude))
                - Math.sin(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.cos(Math.toRadians(b.longitude - a.longitude));
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        // The marker's angle turns counter-clockwise from north.
        marker.setRotateAngle((float) ((360 - bearing) % 360));
    }
}
