package com.cyveren.running.widget;

import android.content.Context;
import android.widget.TextView;

import com.cyveren.running.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The bubble over the touched point of a step chart: the point's day (named by the chart's x-axis
 * formatter) and its steps.
 */
public class XYMarkerView extends MarkerView {
    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tvContent;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "  " + (int) e.getY() + "步");
        super.refreshContent(e, highlight);
    }
}
