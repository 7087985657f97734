// Stand-in for AMap's com.amap.api.maps.utils.SpatialRelationUtil: where a point falls nearest on a line.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line nearest to the given point: first is the index of the segment's start point, second the
     * nearest point on that segment (flat projection, fine for the short segments of a track). Null for an empty line.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double cos = Math.cos(Math.toRadians(point.latitude));
        double best = Double.MAX_VALUE;
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * cos, ay = a.latitude;
            double bx = b.longitude * cos, by = b.latitude;
            double px = point.longitude * cos, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            double qx = ax + t * dx, qy = ay + t * dy;
            double d = (px - qx) * (px - qx) + (py - qy) * (py - qy);
            if (d < best) {
                best = d;
                bestIndex = i;
                bestPoint = new LatLng(qy, qx / cos);
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
