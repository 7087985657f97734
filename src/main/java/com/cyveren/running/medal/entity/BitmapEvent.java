package com.cyveren.running.medal.entity;

import android.graphics.Bitmap;

/**
 * Holds one Bitmap; getMessage and setMessage read and replace it despite their names.
 */
public class BitmapEvent {

    private Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getMessage() {
        return bitmap;
    }

    public void setMessage(Bitmap message) {
        this.bitmap = message;
    }
}
