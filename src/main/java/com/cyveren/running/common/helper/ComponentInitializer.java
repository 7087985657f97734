package com.cyveren.running.common.helper;

import android.app.Application;

import org.xutils.x;

/**
 * Sets up the libraries that need the application before first use: xUtils, whose http and
 * image modules the run and marathon screens call.
 */
public final class ComponentInitializer {
    private ComponentInitializer() {
    }

    public static void init(Application application) {
        x.Ext.init(application);
        x.Ext.setDebug(false);
    }
}
