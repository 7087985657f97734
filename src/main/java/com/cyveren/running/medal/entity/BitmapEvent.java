package com.cyveren.running.medal.entity;

import android.graphics.Bitmap;

/**
 * EventBus event carrying a captured share picture (medal, record or achievement card) to
 * PreViewActivity.
 */
public class BitmapEvent {
    private final Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
