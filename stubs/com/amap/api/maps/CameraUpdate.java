// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a change of camera that AMap.moveCamera/animateCamera applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(AMap map, CameraPosition current) {
        CameraPosition next = change.apply(map, current);
        float zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, next.zoom));
        return new CameraPosition(next.target == null ? current.target : next.target, zoom, next.tilt, next.bearing);
    }
}
