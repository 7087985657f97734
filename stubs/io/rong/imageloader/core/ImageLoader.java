// Stand-in for RongCloud IMKit's io.rong.imageloader.core.ImageLoader (plain stand-in, no RongCloud server): the
// IMKit's image cache, kept in memory and in the app's cache folder "rong_image_cache".
package io.rong.imageloader.core;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongContext;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final Map<String, Bitmap> memoryCache = new HashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void clearMemoryCache() {
        memoryCache.clear();
    }

    /** Deletes the files of the disk cache, when the IMKit has been set up. */
    public void clearDiskCache() {
        RongContext context = RongContext.getInstance();
        if (context == null) {
            return;
        }
        File[] files = new File(context.getCacheDir(), "rong_image_cache").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
