// Stand-in for MPAndroidChart's LineData: the line data sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(null, Arrays.asList(dataSets));
    }

    /** With labels for the x positions 0, 1, 2 ... */
    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    @Override
    protected List<? extends Entry> entriesOf(ILineDataSet set) {
        return set.getValues();
    }

    @Override
    protected void setValueTextSize(ILineDataSet set, float size) {
        ((LineDataSet) set).setValueTextSize(size);
    }

    @Override
    protected void setDrawValues(ILineDataSet set, boolean enabled) {
        ((LineDataSet) set).setDrawValues(enabled);
    }
}
