// Stand-in for MPAndroidChart's BarChart: draws each bar data set as bars centred on their x values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpacing() {
        return 0.5f;
    }

    @Override
    protected Entry entryNear(float x, int dataSetIndex) {
        BarDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.getEntryForXValue(x);
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mData != null) {
            for (BarDataSet set : mData.getDataSets()) {
                entries.add(new Object[]{set.getColor(), set.getLabel()});
            }
        }
        return entries;
    }

    /**
     * phaseX is ignored here, so animateX does not change the bars. In MPAndroidChart, animateX
     * reveals the bars progressively.
     */
    @Override
    protected void drawData(Canvas canvas, float phaseX, float phaseY) {
        int sets = mData.getDataSetCount();
        float unit = toPixelX(1) - toPixelX(0);
        for (int s = 0; s < sets; s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            float barWidth = unit * (1 - set.getBarSpacePercent() / 100f) / sets;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            float base = toPixelY(Math.max(mYMin, Math.min(0, mYMax)));
            for (BarEntry e : set.getValues()) {
                float center = toPixelX(e.getX()) - unit * (1 - set.getBarSpacePercent() / 100f) / 2 + barWidth * (s + 0.5f);
                float top = toPixelY(e.getY() * phaseY);
                canvas.drawRect(center - barWidth / 2, Math.min(top, base), center + barWidth / 2, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // The label sits above the bar's top even for negative values, while
                    // MPAndroidChart places labels of negative bars below them.
                    canvas.drawText(AxisBase.formatNumber(e.getY()), center, top - dp(3), mTextPaint);
                }
            }
        }
    }
}
