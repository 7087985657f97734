package com.cyveren.running.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a screen under a transparent status bar, and pads a toolbar so it stays below the bar.
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** Adds the status bar's height to the view's top padding (and height, when fixed). */
    public static void setPaddingSmart(Activity activity, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int statusBar = DensityUtils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
