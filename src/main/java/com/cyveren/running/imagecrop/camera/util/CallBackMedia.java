package com.cyveren.running.imagecrop.camera.util;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Told the pictures chosen (and edited) in the photo viewer.
 */
public interface CallBackMedia {
    void CallBackImages(ArrayList<ImageItem> arrayList);
}
