/*
 * Turns a location string into FrameLayout gravity and equal margins on a view that already sits
 * in a FrameLayout. The text before the comma picks the gravity through toGravity, and the
 * optional number after it is a dp margin converted with the screen density.
 */
package com.cyveren.running.watermarker.util;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places a watermark part inside the square picture layer. A location is written
 * "gravity[,marginDp]": gravity is one of top_left, top, top_right, left, center, right,
 * bottom_left, bottom, bottom_right; the margin to the near edges defaults to 15dp.
 */
public class MarkerLayoutUtil {
    private static final int DEFAULT_MARGIN_DP = 15;

    public static void applyLocation(String location, View view, DisplayMetrics dm) {
        // A missing view or empty location leaves the layout untouched.
        if (view == null || TextUtils.isEmpty(location)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views in a FrameLayout carry gravity, and others are left as they are.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }
        String[] parts = location.trim().split(",");
        int marginDp = DEFAULT_MARGIN_DP;
        if (parts.length > 1) {
            try {
                // A number that won't parse falls back to 15dp.
                marginDp = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                marginDp = DEFAULT_MARGIN_DP;
            }
        }
        // Without metrics, the dp value is used as pixels.
        float density = dm == null ? 1f : dm.density;
        // Rounded to the nearest pixel, so "bottom_right,20" at density 3 gives 60px.
        int margin = (int) (marginDp * density + 0.5f);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
        lp.gravity = toGravity(parts[0].trim());
        // All four sides get the margin, but with edge gravity only the near edges shift the view.
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
    }

    private static int toGravity(String name) {
        // An unknown name, or the name alone with no match, centers the view.
        switch (name) {
            case "top_left":
                return Gravity.TOP | Gravity.LEFT;
            case "top":
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case "top_right":
                return Gravity.TOP | Gravity.RIGHT;
            case "left":
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            case "right":
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case "bottom_left":
                return Gravity.BOTTOM | Gravity.LEFT;
            case "bottom":
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case "bottom_right":
                return Gravity.BOTTOM | Gravity.RIGHT;
            case "center":
            default:
                return Gravity.CENTER;
        }
    }
}
