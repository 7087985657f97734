// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle: how the own-position dot and its accuracy circle look.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor = 0x1a0080ff;
    private int strokeColor = 0xff0080ff;
    private float strokeWidth = 1f;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
