// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeResult: a reverse geocode's query and address.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    /** Null when the stand-in was given no address. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
