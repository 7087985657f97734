package com.cyveren.running.find.runonlive.maps.widget;

/**
 * A map marker drawn from a view whose picture (a runner's avatar) loads asynchronously: once it
 * has loaded, the view hands the bitmap to put on the map to the callback.
 */
public interface MarkerView {
    void loadBitmap(BitmapCallback callback);
}
