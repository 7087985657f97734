package com.cyveren.running.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable piece of text for TextMovementMethods: it gets a light grey background while the
 * finger is on it. Screens override onClick to say where a tap leads.
 */
public abstract class TextClickSpans extends ClickableSpan {
    private boolean mPressed;

    public void setPressed(boolean pressed) {
        mPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.bgColor = mPressed ? Color.parseColor("#e5e5e5") : Color.TRANSPARENT;
    }
}
