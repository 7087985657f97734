/*
 * Callback contract whose single method receives a new AMapLocation point.
 */
package com.cyveren.running.inteface;

import com.amap.api.location.AMapLocation;

public interface PointListener {
    public void sendNewPoint(AMapLocation newPoint);
}
