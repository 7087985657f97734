// Stand-in for MPAndroidChart's BarDataSet: the entries of one series of bars and the gap between bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float mBarSpacePercent = 15f;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }

    /** The gap between bars, in percent of the space each bar has. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }
}
