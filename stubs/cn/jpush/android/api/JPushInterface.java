// Stand-in for JPush's cn.jpush.android.api.JPushInterface (plain stand-in, no JPush server): nothing arrives
// unless a run sends the app's receivers the broadcasts JPush would.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }
}
