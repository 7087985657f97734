// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions: how a marker is to be made (place, image, anchor, order).
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float zIndex;
    private boolean visible = true;
    private float rotateAngle;
    private boolean draggable;
    private ArrayList<BitmapDescriptor> icons;
    private int period = 20;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Frames of an animated marker, shown in turn, each for period frames of the map. */
    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons == null ? null : new ArrayList<>(icons);
        if (this.icons != null && !this.icons.isEmpty()) {
            this.icon = this.icons.get(0);
        }
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = Math.max(1, period);
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public int getPeriod() {
        return period;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
