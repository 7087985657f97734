// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line kept on the stand-in map (see maps.AMap).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;
    private List<LatLng> points;
    private boolean visible;
    private boolean removed;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options == null ? new PolylineOptions() : options;
        this.points = new ArrayList<>(this.options.getPoints());
        this.visible = this.options.isVisible();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        changed();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    private void changed() {
        if (map != null && !removed) {
            map.invalidateMap();
        }
    }
}
