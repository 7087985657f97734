package com.cyveren.running.dynamiclist.target;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.dynamiclist.callback.DynamicVideoCallback;

import java.io.File;

/**
 * Receives a downloaded video file from Glide and hands its path to the video row.
 */
public class VideoTarget extends SimpleTarget<File> {
    private final DynamicVideoCallback callback;

    public VideoTarget(DynamicVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        if (callback != null && resource != null) {
            callback.videoResourceReady(resource.getAbsolutePath());
        }
    }
}
