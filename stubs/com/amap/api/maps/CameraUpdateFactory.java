// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory: makes the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(AMap map, CameraPosition current) {
                return position == null ? current : position;
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing);
            }
        });
    }

    /** Centres the box and takes the largest zoom at which it fits inside the view less the padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(AMap map, CameraPosition current) {
                if (bounds == null || bounds.southwest == null || bounds.northeast == null) return current;
                LatLng centre = bounds.getCenter();
                double spanX = Projection.worldX(bounds.northeast.longitude, 0)
                        - Projection.worldX(bounds.southwest.longitude, 0);
                double spanY = Projection.worldY(bounds.southwest.latitude, 0)
                        - Projection.worldY(bounds.northeast.latitude, 0);
                double availW = map.getViewWidth() - 2.0 * padding;
                double availH = map.getViewHeight() - 2.0 * padding;
                if (availW <= 0 || availH <= 0) {
                    return new CameraPosition(centre, current.zoom, current.tilt, current.bearing);
                }
                double zoom = AMap.MAX_ZOOM;
                if (spanX > 0) zoom = Math.min(zoom, Math.log(availW / spanX) / Math.log(2));
                if (spanY > 0) zoom = Math.min(zoom, Math.log(availH / spanY) / Math.log(2));
                return new CameraPosition(centre, (float) zoom, 0f, 0f);
            }
        });
    }
}
