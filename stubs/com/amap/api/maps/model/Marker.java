// Stand-in for AMap's com.amap.api.maps.model.Marker: a point image kept on the stand-in map (see maps.AMap).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private MarkerOptions options;
    private LatLng position;
    private Object object;
    private boolean clickable = true;
    private boolean visible;
    private float rotateAngle;
    private float zIndex;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        apply(options);
    }

    private void apply(MarkerOptions options) {
        this.options = options == null ? new MarkerOptions() : options;
        this.position = this.options.getPosition();
        this.visible = this.options.isVisible();
        this.rotateAngle = this.options.getRotateAngle();
        this.zIndex = this.options.getZIndex();
    }

    public void setMarkerOptions(MarkerOptions options) {
        apply(options);
        changed();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public LatLng getPosition() {
        return position;
    }

    /** The image now: an animated marker shows its frames in turn, a frame lasting period map frames (16 ms). */
    public BitmapDescriptor getIcon() {
        java.util.List<BitmapDescriptor> icons = options.getIcons();
        if (icons != null && icons.size() > 1) {
            long frame = android.os.SystemClock.uptimeMillis() / (16L * options.getPeriod());
            return icons.get((int) (frame % icons.size()));
        }
        return options.getIcon();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    /**
     * In this stub destroy only removes the marker from the map; AMap's destroy also releases the
     * marker's images, which here stay in their BitmapDescriptor objects until recycle is called
     * on them.
     */
    public void destroy() {
        remove();
    }

    private void changed() {
        if (map != null && !removed) {
            map.invalidateMap();
        }
    }
}
