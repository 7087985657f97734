// Stand-in for Baidu map SDK's com.baidu.mapapi.SDKInitializer: the SDK start the app makes; there is no Baidu map
// engine to start, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
