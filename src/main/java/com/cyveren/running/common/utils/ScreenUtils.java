package com.cyveren.running.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp/px conversion.
 */
public final class ScreenUtils {
    /** Side margin of a list item, in dp. */
    private static final float ITEM_MARGIN_DP = 15f;
    /** Gap between two images of an item, in dp. */
    private static final float IMAGE_GAP_DP = 5f;

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /**
     * Side of one square picture in a list item, where three stand in a row between the item's
     * margins.
     */
    public static int getImageSize(Context context) {
        int width = getScreenWidth(context) - dp2px(context, ITEM_MARGIN_DP) * 2 - dp2px(context, IMAGE_GAP_DP) * 2;
        return width / 3;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
