package com.cyveren.running.chat.pickerimage.utils.imagepicker;

import android.content.Context;
import android.widget.ImageView;

import com.cyveren.running.utils.GlideUtils;

/**
 * Loads the picker's pictures (local paths or URLs) with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Context context, String path, ImageView imageView) {
        GlideUtils.loadImage(context, path, imageView);
    }
}
