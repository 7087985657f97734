package com.openeyes.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application so code without a context (toasts, stores) can reach
 * it.
 */
public class BaseApplication extends Application {
    private static BaseApplication sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Context getAppContext() {
        return sApplication == null ? null : sApplication.getApplicationContext();
    }
}
