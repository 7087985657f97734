package com.cyveren.running.find.runonlive.maps.widget;

import android.graphics.Bitmap;

/**
 * Receives a marker view's picture once it has been drawn.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
