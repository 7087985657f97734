/*
 * Shows short toasts from any thread through the application context. Calls off the main thread
 * are posted to the main looper.
 */
package com.openeyes.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.openeyes.base.app.BaseApplication;

/**
 * Short toasts over the application context, from any thread. A newer toast replaces the one
 * still showing.
 */
public final class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Context context = BaseApplication.getAppContext();
        // Before the application is attached there is no context, and the message is dropped.
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, msg);
                }
            });
        }
    }

    private static void showNow(Context context, String msg) {
        // sToast is only touched on the main thread. Cancelling it makes quick successive calls
        // replace each other instead of queueing.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
