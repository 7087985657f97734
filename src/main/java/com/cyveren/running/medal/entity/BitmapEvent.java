package com.cyveren.running.medal.entity;

import android.graphics.Bitmap;

/**
 * Holds one Bitmap; getBitmap and setBitmap read and replace it.
 */
public class BitmapEvent {

    private Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
