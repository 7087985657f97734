package com.cyveren.running.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable piece of text in the given colour, underlined or not. Screens override onClick to say
 * where a tap leads.
 */
public class CustomClickUrlSpan extends ClickableSpan {
    private final Context context;
    private final int color;
    private final boolean underline;

    public CustomClickUrlSpan(Context context, int color, boolean underline) {
        this.context = context;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
