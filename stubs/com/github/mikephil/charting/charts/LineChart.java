// Stand-in for MPAndroidChart's LineChart: draws each line data set as a straight or cubic line with
// its optional fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Entry entryNear(float x, int dataSetIndex) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.getEntryForXValue(x);
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                entries.add(new Object[]{set.getColor(), set.getLabel()});
            }
        }
        return entries;
    }

    @Override
    protected void drawData(Canvas canvas, float phaseX, float phaseY) {
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * phaseX);
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = toPixelX(values.get(i).getX());
                // Points grow from the bottom of the y range as phaseY rises, while MPAndroidChart
                // multiplies each y by phaseY, so its lines grow from zero.
                ys[i] = toPixelY(mYMin + (values.get(i).getY() - mYMin) * phaseY);
            }
            Path line = new Path();
            line.moveTo(xs[0], ys[0]);
            for (int i = 1; i < count; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float prevDx = (xs[i] - xs[Math.max(0, i - 2)]) * 0.2f;
                    float prevDy = (ys[i] - ys[Math.max(0, i - 2)]) * 0.2f;
                    float curDx = (xs[Math.min(count - 1, i + 1)] - xs[i - 1]) * 0.2f;
                    float curDy = (ys[Math.min(count - 1, i + 1)] - ys[i - 1]) * 0.2f;
                    line.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always runs down to the bottom of the content area. MPAndroidChart's
                // default fill goes to zero when the data crosses it, and to the top of the axis
                // when all values are negative.
                fill.lineTo(xs[count - 1], mContent.bottom);
                fill.lineTo(xs[0], mContent.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) xs[0], (int) mContent.top, (int) xs[count - 1], (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                float radius = dp(set.getCircleRadius());
                for (int i = 0; i < count; i++) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(0xffffffff);
                        canvas.drawCircle(xs[i], ys[i], radius / 2, mPaint);
                    }
                }
            }
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    canvas.drawText(AxisBase.formatNumber(values.get(i).getY()), xs[i], ys[i] - dp(5), mTextPaint);
                }
            }
        }
    }
}
