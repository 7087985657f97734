/*
 * Loads images from URLs into ImageViews through Glide; each method builds one request and starts
 * it at once. A null context or view makes the call return without loading. The round and
 * rounded-corner variants chain Glide's CenterCrop with one of two private bitmap transforms, so
 * the picture is cropped to fill before it is cut. The sized variants decode at a fixed pixel
 * size. A placeholder id of 0 means no drawable is set.
 */
package com.cyveren.running.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading with Glide for the first-generation screens: plain, round (avatars), with rounded
 * corners (cards), at a given size, and animated GIFs.
 */
public final class GlideUtils {
    /**
     * Radius in dp; it is turned into pixels with the screen density on each call.
     */
    private static final int CORNER_DP = 6;

    private GlideUtils() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // A missing context or view silently skips the load.
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** placeholder shows while loading and error on failure (0 for none). */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (context == null || imageView == null) {
            return;
        }
        // Each option call returns the builder, so the request is reassigned to keep the options
        // added conditionally below.
        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // 0 is never a valid resource id, so here it means "none".
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(imageView);
    }

    /** placeholder (0 for none) shows while loading or on failure. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            // The same drawable is set for failure, so a broken URL leaves the placeholder
            // showing.
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView, 0);
    }

    /** Round, cut from the image's middle; placeholder (0 for none) shows while loading or on failure. */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        // CenterCrop scales and crops to the view's size first, and CircleTransform then cuts the
        // circle from that result. dontAnimate shows the result without Glide's fade-in.
        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .transform(new CenterCrop(context), new CircleTransform(context)).dontAnimate();
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        loadRoundCircleImage(context, url, imageView, 0);
    }

    /** With rounded corners; placeholder (0 for none) shows while loading or on failure. */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        // dp to px: at density 3.0 this is 6 × 3 = 18 px, and at 1.5 it is 9 px.
        float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundTransform(context, radius));
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // asGif decodes the data as an animated GIF. SOURCE caches the downloaded bytes on disk
        // rather than a decoded result, so frames are decoded from them again.
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /** Decoded at width x height, cropped to fill. */
    public static void loadImageSize(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null || imageView == null) {
            return;
        }
        // override sets the target size in pixels whatever the view's size; centerCrop scales to
        // cover width × height and trims the overflow.
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }

    /** Decoded at width x height, cropped to fill, with square corners and no fade. */
    public static void loadImageSizeNoCorner(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).override(width, height).centerCrop().dontAnimate().into(imageView);
    }

    /** Decoded at width x height, fitted whole inside, with square corners and no fade. */
    public static void loadImageSizeNoCornerFit(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null || imageView == null) {
            return;
        }
        // fitCenter scales the whole picture to fit inside width × height and keeps its aspect
        // ratio, so part of that area can stay empty.
        Glide.with(context).load(url).override(width, height).fitCenter().dontAnimate().into(imageView);
    }

    /** Cuts the largest circle out of the bitmap's middle. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Side of the largest centred square. A 300 × 200 source gives size 200, x 50 and y 0,
            // so columns 50 to 249 are kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // The pool may return a reusable bitmap of this size and config; when it has none it
            // returns null and a new one is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // squared and result are the same size, so each point of the circle takes the pixel at
            // the same position; anti-aliasing smooths the edge.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // Centre and radius are half the side, so a 200 px square gives a circle of radius 100
            // touching all four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache keys. It is fixed because this transform has no
            // parameters.
            return "GlideUtils.CircleTransform";
        }
    }

    /** Rounds the bitmap's corners. */
    private static class RoundTransform extends BitmapTransformation {
        private final float mRadius;

        RoundTransform(Context context, float radius) {
            super(context);
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size and ignores outWidth and outHeight, so sizing is
            // left to the CenterCrop that runs before it.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The rectangle spans the whole bitmap, so only the four corners are cut, as arcs of
            // mRadius pixels.
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so different radii are cached apart; 18 px gives
            // "GlideUtils.RoundTransform18.0".
            return "GlideUtils.RoundTransform" + mRadius;
        }
    }
}
