// Stand-in for YImagePicker's PBitmapUtils: draws a view into a bitmap and saves bitmaps as files.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PBitmapUtils {

    private PBitmapUtils() {
    }

    /** The view as it is drawn now, at its size. */
    public static Bitmap getViewBitmap(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves into the app's ImagePicker folder; returns the file path, or an empty string on failure. */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File dir = context.getExternalFilesDir("ImagePicker");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "ImagePicker");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, fileName + suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
