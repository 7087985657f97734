/*
 * Gives the text a bold condensed sans-serif typeface; the one- and two-argument constructors both
 * chain to the three-argument one, so every construction path applies it.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView for the big run figures (distance, time, pace ...): bold, condensed digits.
 */
public class BrandTextView extends AppCompatTextView {

    public BrandTextView(Context context) {
        this(context, null);
    }

    public BrandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any typeface chosen by the XML attributes or style.
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
