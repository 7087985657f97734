/*
 * Draws an edit text with a thin line along its bottom edge, using the app's main colour while
 * focused and dark grey otherwise. The view registers itself as its own focus listener and redraws
 * on focus and text changes, so setting another focus listener replaces the colour switching.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.cyveren.running.R;

public class UnderLineEditText extends EditText implements View.OnFocusChangeListener{

    private Paint paint;
    private int focusColor;
    private int unfocusColor;

    public UnderLineEditText(Context context) {
        super(context);
        initPaint();
    }

    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // The focus colour comes from a resource, while the unfocused colour is fixed.
        focusColor = getContext().getResources().getColor(R.color.main_app_bg_color);
        unfocusColor = Color.parseColor("#333333");
        // The initial colour follows the current focus state, and later changes go through
        // onFocusChange.
        if (isFocused()) {
            paint.setColor(focusColor);
        } else {
            paint.setColor(unfocusColor);
        }
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        setOnFocusChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The line runs at y = height - 1, from x = 1 to width - 1, and it is drawn before the
        // text so the text paints over it.
        canvas.drawLine(1, height - 1, width - 1, height - 1, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            paint.setColor(focusColor);
        } else {
            paint.setColor(unfocusColor);
        }
        // The paint colour changed, so a redraw is needed for the new line colour to show.
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Forces a redraw of the underline after each edit.
        invalidate();
    }
}
