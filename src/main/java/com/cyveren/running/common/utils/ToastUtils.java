package com.cyveren.running.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyveren.running.common.core.RunningApplication;

/**
 * The app's toasts: a short toast with the text, from any thread, over the application context.
 */
public final class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        com.openeyes.base.utils.ToastUtils.show(msg);
    }

    /**
     * A toast shown for the given Toast duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public void show(final String msg, final int duration) {
        final Context context = RunningApplication.getAppContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
