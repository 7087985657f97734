package com.cyveren.running.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts; one toast is reused so quick messages replace each other instead of queueing.
 */
public final class ToastUtils {
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        showWithGravity(context, msg, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    /** The same toast in the middle of the screen. */
    public static void showInCenter(Context context, String msg) {
        showWithGravity(context, msg, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    /** The toast shown for about durationMs: the long toast from 2 s up, else the short one. */
    public static void show(Context context, String msg, int durationMs) {
        showWithGravity(context, msg, Gravity.BOTTOM, durationMs >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void showWithGravity(Context context, String msg, int gravity, int length) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, length);
        if (gravity == Gravity.CENTER) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
