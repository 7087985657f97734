package com.cyveren.running.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cyveren.running.R;
import com.yancy.imageselector.ImageLoader;

/**
 * Lets the image selector display pictures through Glide, passing the path unchanged.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.i.b(context)
                .a(path)
                .b(R.mipmap.imageselector_photo)
                .a()
                .a(imageView);
    }
}
