/*
 * Paints a circle that fills the shorter side of the view, white until updateColor sets another
 * colour.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle in the colour given to updateColor (a "#rrggbb" string).
 */
public class Circle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Circle(Context context) {
        this(context, null);
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, and setColor
     * is then skipped, so the old colour stays; a valid string repaints at once.
     */
    public void updateColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
