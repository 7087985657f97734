// Stand-in for MPAndroidChart's BarData: the bar data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    /** With labels for the x positions 0, 1, 2 ... */
    public BarData(List<String> xVals, BarDataSet... dataSets) {
        super(xVals, Arrays.asList(dataSets));
    }

    @Override
    protected List<? extends Entry> entriesOf(BarDataSet set) {
        return set.getValues();
    }

    @Override
    protected void setValueTextSize(BarDataSet set, float size) {
        set.setValueTextSize(size);
    }

    @Override
    protected void setDrawValues(BarDataSet set, boolean enabled) {
        set.setDrawValues(enabled);
    }
}
