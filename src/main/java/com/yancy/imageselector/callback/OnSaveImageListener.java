package com.yancy.imageselector.callback;

/**
 * Told on the main thread how ImageSaver.saveToGallery ended (part of the vendored ImageSelector
 * fork).
 */
public interface OnSaveImageListener {
    /** The picture is in the gallery at savedPath. */
    void onSaveSuccess(String savedPath);

    /** The picture at imagePath could not be saved. */
    void onSaveFailure(String imagePath);
}
