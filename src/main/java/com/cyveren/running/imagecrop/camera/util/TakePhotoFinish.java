package com.cyveren.running.imagecrop.camera.util;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Told the pictures the camera page has taken.
 */
public interface TakePhotoFinish {
    void onGetPhotoList(ArrayList<ImageItem> items);
}
