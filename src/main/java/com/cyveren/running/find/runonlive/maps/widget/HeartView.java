/*
 * An ImageView that shows a heart bitmap tinted with a given colour and drawn centered on a border
 * bitmap. The two source bitmaps are decoded once and kept in static fields. One static Paint and
 * one static Canvas are shared by every instance, so createTintedBitmap must run on one thread at
 * a time and must reset their state after each use.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyveren.running.R;

public class HeartView extends ImageView {

    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();

    /**
     * Decoded on first use and kept in static fields, so later instances reuse them without
     * decoding again.
     */
    private static Bitmap heartBitmap;
    private static Bitmap borderBitmap;

    private int heartResId = R.mipmap.anim_heart;
    private int borderResId = R.mipmap.anim_heart_border;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static Bitmap createArgbBitmap(int width, int height) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // In low-memory situations, we can't allocate memory but should still try to run.
            e.printStackTrace();
        }
        // Null when the allocation runs out of memory; callers get null back in that case.
        return result;
    }

    public Bitmap createTintedBitmap(int color) {
        if (heartBitmap == null) heartBitmap = BitmapFactory.decodeResource(getResources(), heartResId);
        if (borderBitmap == null) borderBitmap = BitmapFactory.decodeResource(getResources(), borderResId);

        Bitmap heart = heartBitmap;
        Bitmap border = borderBitmap;

        // The output takes the border's size, so the border sets the bounds of the result.
        Bitmap bitmap = createArgbBitmap(border.getWidth(), border.getHeight());
        if (bitmap != null) {
            canvas.setBitmap(bitmap);
            // Draw the border directly
            canvas.drawBitmap(border, 0, 0, paint);

            // Draw the heart tinted with the color, centered on the border
            paint.setColorFilter(
                    new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            );

            // Centers the heart: a 60 px wide border and a 50 px wide heart give an offset of 5.
            final float off = (border.getWidth() - heart.getWidth()) / 2.0F;
            final float offY = (border.getHeight() - heart.getHeight()) / 2.0F;
            canvas.drawBitmap(heart, off, offY, paint);

            // Now reset state
            paint.setColorFilter(null);
            // Detaching the bitmap keeps the shared canvas from holding on to the last result.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    public void setColor(int color) {
        Bitmap bitmap = createTintedBitmap(color);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        setImageDrawable(bitmapDrawable);
    }
}
