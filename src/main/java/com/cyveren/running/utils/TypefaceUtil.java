/*
 * Applies fonts loaded from the app's assets to a TextView: DIN Condensed Bold, or Avenir Next
 * with an optional bold italic style.
 */
package com.cyveren.running.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 字体工具类
 */
public final class TypefaceUtil {

    /**
     * Each call creates a new Typeface from the asset; nothing is cached between calls.
     */
    public static void setDataTypeface(Context context, TextView tv) {
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DIN Condensed Bold.ttf"));
    }

    public static void setAvenirTypeface(Context context, TextView tv, boolean boldItalic) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir Next.ttf");
        if(boldItalic) {
            // Bold italic, not plain bold.
            tv.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else {
            tv.setTypeface(typeface);
        }

    }
}
