package com.cyveren.running.base;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Keeps one shared Toast so repeated calls replace its text instead of queuing new toasts.
 */
public class BaseToast {
    /**
     * The no-argument Handler uses the looper of the thread that first loads this class.
     */
    private static Handler mHandler = new Handler();
    private static Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };
    private static Toast mToast;

    /**
     * Toast不重复
     *
     * @param text
     * @param showTime
     */
    public static void showToastNotRepeat(Context context, String text, int showTime) {
        // Drop the pending cancel from an earlier call so it cannot hide the new text early.
        mHandler.removeCallbacks(cancelToastTask);
        if (mToast != null) {
            // Reusing the existing toast swaps the text in place rather than stacking another
            // toast.
            mToast.setText(text);
        } else {
            // LENGTH_LONG is the longest built-in duration; the delayed cancel below can end it
            // sooner.
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        // Here showTime is in milliseconds. The DefaultToast overloads instead pass it to Toast as
        // a duration constant.
        mHandler.postDelayed(cancelToastTask, showTime);
        mToast.show();
    }

    /**
     * Toast不重复
     *
     * @param resId
     * @param showTime
     */
    public static void showToastNotRepeat(Context context, int resId, int showTime) {
        showToastNotRepeat(context, context.getResources().getString(resId), showTime);
    }

    /**
     * 默认Toast
     *
     * @param context
     * @param text
     * @param showTime
     */
    public static void DefaultToast(Context context, String text, int showTime) {
        // A new Toast is made on every call, so rapid calls queue one after another.
        Toast.makeText(context, text, showTime).show();
    }

    /**
     * 默认Toast
     *
     * @param context
     * @param text
     * @param showTime
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public static void DefaultToast(Context context, String text, int showTime, int gravity, int xOffset, int yOffset) {
        Toast result = Toast.makeText(context, text, showTime);
        result.setGravity(gravity, xOffset, yOffset);
        result.show();
    }

    /**
     * 默认Toast
     *
     * @param context
     * @param resId
     * @param showTime
     */
    public static void DefaultToast(Context context, int resId, int showTime) {
        Toast.makeText(context, context.getResources().getString(resId), showTime).show();
    }

    /**
     * 默认Toast
     *
     * @param context
     * @param resId
     * @param showTime
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public static void DefaultToast(Context context, int resId, int showTime, int gravity, int xOffset, int yOffset) {
        Toast result = Toast.makeText(context, context.getResources().getString(resId), showTime);
        result.setGravity(gravity, xOffset, yOffset);
        result.show();
    }

}
