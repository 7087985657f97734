/*
 * Draws an image view whose four corners each take their own radius, read from XML attributes, by
 * building two rounded-rectangle paths: a border path inset by a fraction of the border width and
 * a clip path covering the whole view. Both paths clamp each radius to half the shorter side
 * before use, which turns large radii into a circle or stadium shape.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cyveren.running.R;

/**
 * 圆角图片
 */
public class RoundImageView extends AbsRoundImageView {

    /**
     * Corner radii in pixels, filled from styleable indexes 0 to 3 in the order top-left,
     * top-right, bottom-right, bottom-left; the default 0 gives a square corner.
     */
    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomRight;
    private float radiusBottomLeft;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Radii are read only after the base constructor has returned.
        loadAttributes(attrs);
    }

    @Override
    protected void updatePath() {
        borderPath.reset();

        // The inset is 0.35 of the border width, so a 100x80 view with border 10 gets the
        // rectangle (3.5, 3.5, 96.5, 76.5).
        float halfBorderWidth = borderWidth * 0.35f;
        int w = getWidth();
        int h = getHeight();
        //当圆角尺寸大于边长一半时，按边长一半设置，形成极限的圆形图片
        radiusTopLeft = Math.min(radiusTopLeft, Math.min(w, h) * 0.5f);
        // The clamped value is written back into the field, so every later call starts from the
        // reduced radius; a 100x60 view caps each radius at 30.
        radiusTopRight = Math.min(radiusTopRight, Math.min(w, h) * 0.5f);
        radiusBottomRight = Math.min(radiusBottomRight, Math.min(w, h) * 0.5f);
        radiusBottomLeft = Math.min(radiusBottomLeft, Math.min(w, h) * 0.5f);

        RectF rectF = new RectF(halfBorderWidth, halfBorderWidth, w - halfBorderWidth, h - halfBorderWidth);
        // The array holds an x and y radius pair per corner, clockwise from top-left; equal pairs
        // make circular arcs.
        borderPath.addRoundRect(rectF, new float[] {
                radiusTopLeft, radiusTopLeft,
                radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
    }

    @Override
    protected void loadAttributes(AttributeSet attrs) {
        // The base class reads its own attributes first, then the corner radii are added on top.
        super.loadAttributes(attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Attributes are fetched by position, so the order of entries in the styleable must
            // match these indexes.
            radiusTopLeft = ta.getDimension(0, 0);
            radiusTopRight = ta.getDimension(1, 0);
            radiusBottomRight = ta.getDimension(2, 0);
            radiusBottomLeft = ta.getDimension(3, 0);
            // Recycling hands the array back to the framework, so it must not be read after this
            // line.
            ta.recycle();
        }
    }

    @Override
    protected void updateBitmap() {
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();
        //当圆角尺寸大于边长一半时，按边长一半设置，形成极限的圆形图片
        radiusTopLeft = Math.min(radiusTopLeft, Math.min(w, h) * 0.5f);
        radiusTopRight = Math.min(radiusTopRight, Math.min(w, h) * 0.5f);
        radiusBottomRight = Math.min(radiusBottomRight, Math.min(w, h) * 0.5f);
        radiusBottomLeft = Math.min(radiusBottomLeft, Math.min(w, h) * 0.5f);

        // Unlike the border path, the clip path has no inset and spans the full view bounds.
        RectF rectF = new RectF(0, 0, w, h);
        clipPath.addRoundRect(rectF, new float[] {
                radiusTopLeft, radiusTopLeft,
                radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
    }
}
