// Stand-in for MPAndroidChart's ILineDataSet: what the line chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getValues();

    String getLabel();

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    boolean isHighlightEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();

    float[] getHighlightDash();

    /**
     * This takes only x, while MPAndroidChart's data set interface also takes a y to choose
     * between entries at the same x.
     */
    Entry getEntryForXValue(float x);
}
