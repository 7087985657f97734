// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult: a forward geocode's answer (the app asks none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
