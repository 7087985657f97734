package com.cyveren.running.runrecord.callback;

/**
 * Told the path of the PNG a trail page saved of its map, for sharing or publishing the run.
 */
public interface ScreenShotCallback {
    void onScreenShot(String bitmapPath);
}
