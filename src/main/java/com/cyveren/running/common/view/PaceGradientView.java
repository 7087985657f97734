/*
 * A plain view whose background is a vertical gradient, running from red at the top through green
 * to blue at the bottom, set in the constructor.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class PaceGradientView extends View {
    public PaceGradientView(Context context) {
        this(context, null);
    }

    public PaceGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaceGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int colorA = Color.parseColor("#ff0000");
        int colorB = Color.parseColor("#00ff00");
        int colorC = Color.parseColor("#0000ff");
        int[] colors = new int[]{colorA, colorB,colorC};
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // This is set after the super constructor runs, so it replaces any background given in
        // XML.
        setBackgroundDrawable(mGradientDrawable);
    }
}
