// Stand-in for AMap's com.amap.api.maps.AMapException: an error of the map SDK (e.g. offline map calls).
package com.amap.api.maps;

public class AMapException extends Exception {
    public static final String ERROR_ILLEGAL_VALUE = "非法参数";

    private final String errorMessage;

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
