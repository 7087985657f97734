/*
 * Loads images from files or assets and sizes them for the screen. getCompressBitmap reads only
 * the image bounds, picks a power-of-two sample size with calculateInSampleSize, then decodes the
 * downsampled pixels. getFixedBitmap builds on it, scaling the decoded bitmap to cover a target
 * box taken from the display metrics and center-cropping it to that box. No state is kept between
 * calls.
 */
package com.cyveren.running.imagecrop.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * 按照控制的宽度和高度为一个以上返回bitmap
     *
     * @param context
     * @param pathName
     * @return
     */
    public static Bitmap getCompressBitmap(Context context, String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels, so the bitmap it
        // returns is not used.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        //是否为横图
        boolean landscape = options.outWidth >= options.outHeight;

        //拿到宽高
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        // Screen sides are swapped for landscape images so the long image side meets the long
        // screen side; e.g. a 4000x3000 image on a 1080x1920 screen gets reqWidth 1920 and
        // reqHeight 1080.
        options.inSampleSize = calculateInSampleSize(options, landscape ? heightPixels : widthPixels, landscape ? widthPixels : heightPixels);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * 计算bitmap的inSampleSize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Doubles the sample size while both halved sides still exceed the request; for 4000x3000
        // against 1920x1080 the halves are 2000 and 1500, giving 2, since 750 is not above 1080.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 处理图片宽高
     *
     * @param context
     * @param pathName
     * @param landscape false为横图
     * @return Bitmap
     */
    public static Bitmap getFixedBitmap(Context context, String pathName, boolean landscape) {
        //最终需要的width, height
        int fixedWidth, fixedHeight;
        // The target box has a 3:4 ratio; with landscape true and a 1080-pixel-wide screen it is
        // 810 by 1080.
        if (landscape) {
            fixedHeight = context.getResources().getDisplayMetrics().widthPixels;
            fixedWidth = (int) (fixedHeight * 0.75f);
        } else {
            fixedWidth = context.getResources().getDisplayMetrics().heightPixels;
            fixedHeight = (int) (fixedWidth * 0.75f);
        }
        Bitmap bitmap = getCompressBitmap(context, pathName);
        if (bitmap == null) {
            // A file that cannot be decoded yields an empty bitmap of the target size instead of
            // null.
            return Bitmap.createBitmap(fixedWidth, fixedHeight, Bitmap.Config.ARGB_8888);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float translateX = (fixedWidth - width) / 2;
        float translateY = (fixedHeight - height) / 2;
        // 设置图片移动的距离
        Matrix matrix = new Matrix();
        matrix.postTranslate(translateX, translateY);
        //设置缩放信息
        float scale;
        // One scale is picked so the result covers the box; e.g. 2000x1500 into 810x1080 uses
        // max(0.72, 0.405) = 0.72, giving about 1440x1080.
        if (width >= fixedWidth && height >= fixedHeight) {
            scale = Math.max(fixedHeight * 1.0f / height, fixedWidth * 1.0f / width);
        } else if (width > fixedWidth && height < fixedHeight) {
            scale = fixedHeight * 1.0f / height;
        } else if (width < fixedWidth && height > fixedHeight) {
            scale = fixedWidth * 1.0f / width;
        } else {
            scale = Math.max(fixedWidth * 1.0f / width, fixedHeight * 1.0f / height);
        }
        matrix.postScale(scale, scale, fixedWidth / 2, fixedHeight / 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        int cutX = 0, cutY = 0;
        int nextWidth = bitmap.getWidth();
        int nextHeight = bitmap.getHeight();
        // Crops evenly from both ends of one axis only, width first; in the example cutX is 315,
        // leaving 810x1080.
        if (nextWidth > fixedWidth) {
            cutX = (nextWidth - fixedWidth) / 2;
        } else if (nextHeight > fixedHeight) {
            cutY = (nextHeight - fixedHeight) / 2;
        }
        bitmap = Bitmap.createBitmap(bitmap, cutX, cutY, nextWidth - 2 * cutX, nextHeight - 2 * cutY);
        return bitmap;
    }


    /**
     * 根据文件名读取assets目录下的图片
     *
     * @param context
     * @param fileName 文件名
     * @return
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Stays null when the asset cannot be opened.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }
}
