/*
 * Builds a new .jpg path in the app's external files directory, named by the current time in
 * milliseconds; no file is created.
 */
package com.cyveren.running.imagecrop.util;

import android.content.Context;

import java.io.File;

public class CommonPath {

    /**
     * 获取照片存储路径
     * @param context
     */
    public static  String getPhotoFilePath(Context context){
        return String.valueOf(new File(context.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg"));
    }
}
