// Stand-in for AMap's com.amap.api.services.core.AMapException: the search SDK's result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** Every search the stand-in answers answers with this code; no match is an empty result with it. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
