// Stand-in for Fresco's Fresco entry point (com.facebook.drawee.backends.pipeline.Fresco). The app only
// initializes it and shows no Fresco views, so initialization just records the application context.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private static Context sContext;

    private Fresco() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
