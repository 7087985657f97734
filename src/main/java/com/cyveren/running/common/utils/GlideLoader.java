/*
 * Lets the image selector library draw pictures through Glide: each path is loaded center-cropped
 * into the given ImageView, with the selector's photo placeholder shown until the image arrives.
 */
package com.cyveren.running.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cyveren.running.R;
import com.yancy.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.imageselector_photo)
                .centerCrop()
                .into(imageView);
    }
}
