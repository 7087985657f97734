package com.cyveren.running.chat.pickerimage.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the chat module keeps its files: a root folder (the app's external files folder unless a
 * path is given) with sub-folders for images, voice, video and other files.
 */
public class StorageUtil {
    private static final String[] DIRS = {"image", "audio", "video", "file", "thumb"};
    private static File root;

    public static void init(Context context, String rootPath) {
        if (rootPath != null) {
            root = new File(rootPath);
        } else {
            File external = context.getExternalFilesDir(null);
            root = external != null ? external : context.getFilesDir();
        }
        for (String dir : DIRS) {
            new File(root, dir).mkdirs();
        }
    }
}
