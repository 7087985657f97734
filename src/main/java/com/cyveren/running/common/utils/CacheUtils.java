package com.cyveren.running.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Empties the app's cache folders (settings, "clear cache"). The folders themselves stay.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** Empties the app's internal and external cache folders. */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Empties the folder at path. */
    public static void clearCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteContents(new File(path));
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
