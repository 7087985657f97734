// Stand-in for AMap's com.amap.api.location.AMapLocationListener: hears each fix (or error) of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
