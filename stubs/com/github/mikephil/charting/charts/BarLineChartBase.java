// Stand-in for MPAndroidChart's BarLineChartBase: a View that keeps its chart data and axes and draws
// them (grid, axis lines, labels, limit lines, the data, legend, description, highlight and marker),
// animates the drawing in, and on touch highlights the nearest value and tells the listeners.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private static final String LOG_TAG = "MPAndroidChart";

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private int mNoDataTextColor = 0xfff7bd33;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private int mBorderColor = 0xff000000;
    private float mBorderWidth = 1f;
    private boolean mLogEnabled;
    private boolean mTouchEnabled = true;
    /**
     * Neither this flag nor the scale, pinch-zoom, double-tap-zoom and drag-deceleration flags is
     * ever read in this stub, so the chart never pans or zooms. In MPAndroidChart these settings
     * switch those touch gestures on and off.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (mLogEnabled && data != null) {
            Log.i(LOG_TAG, "Data is set: " + data.getDataSetCount() + " data sets, " + data.getEntryCount() + " entries");
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data was changed in place. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(String text) {
        mDescription.setText(text);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** When on, dragging over the chart moves the highlight with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Highlights the entry nearest x in the data set and tells the selection listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = entryNear(x, dataSetIndex);
        if (e == null) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = new Highlight(e.getX(), e.getY(), dataSetIndex);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = Easing.ease(easing, (Float) animation.getAnimatedValue());
                postInvalidate();
            }
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    /** The entry of the data set whose x is nearest the given x. */
    protected abstract Entry entryNear(float x, int dataSetIndex);

    /** Draws the data sets into mContent. */
    protected abstract void drawData(Canvas canvas, float phaseX, float phaseY);

    /** The colour and label of each data set, for the legend. */
    protected abstract List<Object[]> legendEntries();

    /** Extra room on the x range (bars need half a bar on each side). */
    protected float xSpacing() {
        return 0f;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private float toValueX(float px) {
        return mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0 && mData.getDataSetCount() == 0) {
            drawNoData(canvas);
            return;
        }
        float[] xr = mXAxis.range(mData.getXMin() - xSpacing(), mData.getXMax() + xSpacing());
        mXMin = xr[0];
        mXMax = xr[1];
        // Both y axes are laid out and labelled from this one range. It comes from the left axis
        // unless only the right one is enabled. In MPAndroidChart each axis is scaled to the data
        // sets that depend on it.
        YAxis yAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float[] yr = yAxis.range(mData.getYMin(), mData.getYMax());
        mYMin = yr[0];
        mYMax = yr[1];

        mTextPaint.setTextSize(dp(yAxis.getTextSize()));
        float leftRoom = dp(5) + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? labelWidth(mAxisLeft) : 0);
        float rightRoom = dp(5) + (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? labelWidth(mAxisRight) : 0);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mTextPaint.getTextSize() + dp(6) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0;
        mContent.set(getPaddingLeft() + leftRoom, getPaddingTop() + dp(10) + (xBottom ? 0 : xLabelHeight),
                getWidth() - getPaddingRight() - rightRoom,
                getHeight() - getPaddingBottom() - dp(5) - (xBottom ? xLabelHeight : 0) - legendHeight);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xfff0f0f0);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xBottom);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);

        int save = canvas.save();
        canvas.clipRect(mContent.left, mContent.top - dp(10), mContent.right, mContent.bottom);
        drawData(canvas, mPhaseX, mPhaseY);
        canvas.restoreToCount(save);

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(mContent, mPaint);
        }
        drawHighlight(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setColor(mNoDataTextColor);
        mTextPaint.setTextSize(dp(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
        if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        }
    }

    private float labelWidth(YAxis axis) {
        float width = 0;
        for (float v : axis.labelValues(mYMin, mYMax)) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        width += dp(6);
        return Math.max(dp(axis.getMinWidth()), Math.min(width, dp(axis.getMaxWidth())));
    }

    private void applyLineStyle(int color, float widthDp, float[] dash) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = axis.labelValues(mYMin, mYMax);
        if (axis.isDrawGridLinesEnabled()) {
            applyLineStyle(axis.getGridColor(), 0.7f, axis.getGridDash());
            for (float v : values) {
                float y = toPixelY(v);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setPathEffect(null);
        }
        if (axis.isDrawAxisLineEnabled()) {
            applyLineStyle(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(3) : mContent.right + dp(3);
            for (float v : values) {
                canvas.drawText(axis.getFormattedLabel(v), x, toPixelY(v) + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float[] values = mXAxis.labelValues(mXMin, mXMax);
        if (mXAxis.isDrawGridLinesEnabled()) {
            applyLineStyle(mXAxis.getGridColor(), 0.7f, mXAxis.getGridDash());
            for (float v : values) {
                float x = toPixelX(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setPathEffect(null);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            applyLineStyle(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? mContent.bottom + mTextPaint.getTextSize() + dp(3) : mContent.top - dp(4);
            List<String> xVals = mData.getXVals();
            for (float v : values) {
                String label;
                int index = Math.round(v);
                if (mXAxis.getValueFormatter() == null && xVals != null && index >= 0 && index < xVals.size()) {
                    label = xVals.get(index);
                } else {
                    label = mXAxis.getFormattedLabel(v);
                }
                float x = toPixelX(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(label) / 2;
                    x = Math.max(half, Math.min(x, getWidth() - half));
                }
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = toPixelY(line.getLimit());
            applyLineStyle(line.getLineColor(), line.getLineWidth(), line.getDash());
            Path path = new Path();
            path.moveTo(mContent.left, y);
            path.lineTo(mContent.right, y);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                mTextPaint.setColor(line.getTextColor());
                mTextPaint.setTextSize(dp(line.getTextSize()));
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), right ? mContent.right - dp(4) : mContent.left + dp(4),
                        y - dp(4), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        float x = toPixelX(mHighlight.getX());
        float y = toPixelY(mHighlight.getY() * mPhaseY);
        Object set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        int color = 0xffbbbbbb;
        float width = 0.5f;
        float[] dash = null;
        if (set instanceof com.github.mikephil.charting.interfaces.datasets.ILineDataSet) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet line =
                    (com.github.mikephil.charting.interfaces.datasets.ILineDataSet) set;
            if (!line.isHighlightEnabled()) {
                return;
            }
            color = line.getHighLightColor();
            width = line.getHighlightLineWidth();
            dash = line.getHighlightDash();
        }
        // Only a vertical line is drawn, even for bars. MPAndroidChart shades the touched bar in a
        // bar chart, and for line data sets it also draws a horizontal highlight line by default.
        applyLineStyle(color, width, dash);
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        mPaint.setPathEffect(null);
        if (mMarker != null) {
            Entry e = entryNear(mHighlight.getX(), mHighlight.getDataSetIndex());
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, x, y);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        for (Object[] entry : legendEntries()) {
            String label = (String) entry[1];
            if (label == null || label.isEmpty()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor((Integer) entry[0]);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, y - form / 2, form / 2, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, y - form / 2, x + form, y - form / 2, mPaint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, mPaint);
            }
            x += form + dp(4);
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mContent.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled) {
                    // Touch highlighting here always uses data set 0, whereas MPAndroidChart picks
                    // the nearest entry across all data sets.
                    highlightValue(toValueX(event.getX()), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                highlightValue(toValueX(event.getX()), 0);
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(event);
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
