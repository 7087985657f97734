// Stand-in for AMap's com.amap.api.maps.Projection: turns map points into view pixels and back (Web Mercator,
// 256 px world at zoom 0, the camera target in the middle of the view).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    static final double TILE = 256.0;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137.0;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    static double longitudeOf(double x, double zoom) {
        return x / (TILE * Math.pow(2, zoom)) * 360.0 - 180.0;
    }

    static double latitudeOf(double y, double zoom) {
        double n = Math.PI - 2 * Math.PI * y / (TILE * Math.pow(2, zoom));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * Camera tilt and bearing are not used here or in fromScreenLocation, so points map as on a
     * flat, north-up view; the SDK's projection follows the map's actual rotation and tilt.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = camera.target;
        double z = camera.zoom;
        double x = worldX(latLng.longitude, z) - worldX(target.longitude, z) + map.getViewWidth() / 2.0;
        double y = worldY(latLng.latitude, z) - worldY(target.latitude, z) + map.getViewHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = camera.target;
        double z = camera.zoom;
        double x = worldX(target.longitude, z) + point.x - map.getViewWidth() / 2.0;
        double y = worldY(target.latitude, z) + point.y - map.getViewHeight() / 2.0;
        return new LatLng(latitudeOf(y, z), longitudeOf(x, z));
    }

    /** Ground metres one view pixel covers at a latitude, at the current zoom. */
    double metersPerPixel(double latitude) {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(latitude))
                / (TILE * Math.pow(2, map.getCameraPosition().zoom));
    }
}
