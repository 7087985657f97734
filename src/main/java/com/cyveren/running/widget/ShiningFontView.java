/*
 * Puts a gradient shader on the text paint, base colour to white to base colour across one view
 * width. Each draw shifts it right by a tenth of the width and asks for another draw 50 ms later,
 * so the band keeps looping while the view draws.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a light band sweeping across it over and over (the "slide to unlock" shine).
 */
public class ShiningFontView extends AppCompatTextView {
    private static final long FRAME_MS = 50;

    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    private int viewWidth;
    private int translate;

    public ShiningFontView(Context context) {
        super(context);
    }

    public ShiningFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiningFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        if (w > 0) {
            int base = getCurrentTextColor();
            // The band starts just left of the view, from -w to 0, so with no shift it is
            // off-screen; CLAMP paints the base colour everywhere outside it.
            gradient = new LinearGradient(-w, 0, 0, 0, new int[]{base, Color.WHITE, base},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null) {
            translate += viewWidth / 10;
            // With width 300, translate steps by 30; past 600 it jumps to -300, placing the band
            // at -600..-300 before it sweeps in again.
            if (translate > 2 * viewWidth) {
                translate = -viewWidth;
            }
            matrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
