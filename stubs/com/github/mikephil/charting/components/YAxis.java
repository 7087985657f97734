// Stand-in for MPAndroidChart's YAxis: a vertical axis (left or right) and the width its labels take.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mMinWidth;
    private float mMaxWidth = Float.POSITIVE_INFINITY;

    /** With startAtZero the axis begins at 0 unless the data goes below it. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            mCustomAxisMin = false;
        }
    }

    /** Label width bounds in dp. */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }
}
