/*
 * Abstract base for the map marker layouts that implement MarkerView. It adds only the three
 * standard view constructors and leaves the MarkerView methods, such as loadBitmap, to each
 * subclass.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class RunMakerView extends RelativeLayout implements MarkerView {

    public RunMakerView(Context context) {
        super(context);
    }

    public RunMakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunMakerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
