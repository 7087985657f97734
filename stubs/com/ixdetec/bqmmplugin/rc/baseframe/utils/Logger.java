// Stand-in for the BQMM emoji SDK's com.ixdetec.bqmmplugin.rc.baseframe.utils.Logger (the SDK is not in the
// tree): writes to the Android log.
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("BQMM", message);
    }
}
