/*
 * Paints the field itself instead of its text: an outlined strip cut into six equal boxes, with
 * one dot centred in a box per character typed. onDraw never calls the superclass and reads only
 * the text length, so the digits are never painted.
 */
package com.cyveren.running.purse.pullcash.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-box pay password field: digits only, at most six, each typed digit shown as a dot in its
 * box. The text itself is the password (getText).
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // onDraw relies on this cap, since a seventh character would put a dot past the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        // A stroke width equal to the display density makes the border one density-independent
        // pixel wide.
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mDotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float box = width / LENGTH;
        // Insetting by half the stroke keeps the whole outline inside the view, so its outer half
        // is not clipped at the edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        canvas.drawRect(new RectF(half, half, width - half, height - half), mBorderPaint);
        // Draws five dividers for six boxes: a 300px-wide view gives box = 50 and lines at x = 50,
        // 100, 150, 200, 250.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(i * box, 0, i * box, height, mBorderPaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        // At 50 by 48 pixels the radius is 48 / 8 = 6, and the dots sit at x = 25, 75, 125 and so
        // on.
        float radius = Math.min(box, height) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(i * box + box / 2, height / 2, radius, mDotPaint);
        }
    }
}
