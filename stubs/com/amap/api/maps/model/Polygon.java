// Stand-in for AMap's com.amap.api.maps.model.Polygon: a filled shape kept on the stand-in map (see maps.AMap).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polygon {
    private final AMap map;
    private final PolygonOptions options;
    private boolean visible;
    private boolean removed;

    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.options = options == null ? new PolygonOptions() : options;
        this.visible = this.options.isVisible();
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (map != null && !removed) {
            map.invalidateMap();
        }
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
}
