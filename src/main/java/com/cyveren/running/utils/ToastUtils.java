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
        show(context, msg, Gravity.BOTTOM);
    }

    /** The same toast in the middle of the screen. */
    public static void showInCenter(Context context, String msg) {
        show(context, msg, Gravity.CENTER);
    }

    private static void show(Context context, String msg, int gravity) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (gravity == Gravity.CENTER) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
