// Stand-in for YImagePicker's PViewSizeUtils: screen size helpers.
package com.ypx.imagepicker.utils;

import android.content.Context;

public final class PViewSizeUtils {

    private PViewSizeUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
