/*
 * Draws a horizontal line across the vertical middle after the normal text drawing, so the line
 * lies over the text. It spans from the left padding to the width minus the right padding. Its
 * color comes from the first attribute of the textview_withaboveline styleable, grey by default,
 * and its stroke is 3 pixels wide.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 * 当前类注释: 在文字上叠加一条居中横线的TextView
 */

public class TextViewWithAboveLine extends TextView {

    private Paint linePaint;


    public TextViewWithAboveLine(Context context) {
        this(context, null);
    }

    public TextViewWithAboveLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithAboveLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.textview_withaboveline);
        int color = typedArray.getColor(0, Color.parseColor("#a8a8a8"));
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(3);



    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLift = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int lineWidth = getWidth();
        int lineHeight = getHeight();

        // Integer division places the line half a pixel above the exact middle when the height is
        // odd.
        canvas.drawLine(paddingLift, lineHeight / 2, lineWidth - paddingRight, lineHeight / 2, linePaint);

    }


}
