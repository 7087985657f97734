// Stand-in for MPAndroidChart's ChartData: the data sets of a chart, optional x labels, and the value
// bounds the chart scales to.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> mDataSets = new ArrayList<>();
    private List<String> mXVals;
    private float mYMin;
    private float mYMax;
    private float mXMin;
    private float mXMax;

    protected ChartData(List<String> xVals, List<? extends T> dataSets) {
        mXVals = xVals;
        if (dataSets != null) {
            mDataSets.addAll(dataSets);
        }
        calcMinMax();
    }

    /** The entries of a set, for the bounds. */
    protected abstract List<? extends Entry> entriesOf(T set);

    protected abstract void setValueTextSize(T set, float size);

    protected abstract void setDrawValues(T set, boolean enabled);

    public void notifyDataChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : entriesOf(set)) {
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
            }
        }
        // With no entries, this stub sets every bound to 0, while MPAndroidChart leaves them at
        // the Float.MAX_VALUE starting values.
        if (mYMin > mYMax) {
            mYMin = mYMax = mXMin = mXMax = 0f;
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += entriesOf(set).size();
        }
        return count;
    }

    /** Labels for the x positions 0, 1, 2 ...; null when the axis shows numbers. */
    public List<String> getXVals() {
        return mXVals;
    }

    public void setXVals(List<String> xVals) {
        mXVals = xVals;
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            setValueTextSize(set, size);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            setDrawValues(set, enabled);
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }
}
