/*
 * Draws a square dial: an open ring whose gap is centred at the bottom, a coloured segment that
 * grows along the ring up to a given percentage, a dot at the segment's moving end, and centred
 * title, subtitle and percentage text. Colours, text sizes, opening angle, stroke widths, dot
 * sizes and the target percentage come from styled attributes, and setEndPercent can change the
 * target later. The ring paths and their PathMeasure are built lazily once the view has a size and
 * rebuilt after each size change. startAnimation runs a 1.2-second linear animator whose fraction
 * scales both the segment length and the displayed number on every redraw.
 */
package com.cyveren.running.runrecord.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyveren.running.R;

import java.util.Locale;

/**
 * 用上下坡跑的路程占总路程的百分比。
 */

public class RunUpDownHillPercentView extends View implements ValueAnimator.AnimatorUpdateListener {

    public static final int DEFAULT_TRACK_COLOR = Color.parseColor("#f2f2f2");
    public static final int DEFAULT_INNER_TRACK_COLOR = Color.parseColor("#e3fad1");
    public static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#72e618");
    public static final int DEFAULT_DOT_OUTER_COLOR = Color.parseColor("#72e618");
    public static final int DEFAULT_PERCENT_COLOR = Color.parseColor("#72e618");

    public static final int DEFAULT_TITLE_COLOR = Color.parseColor("#333333");
    private int arcColor = DEFAULT_TRACK_COLOR;
    private int trackColor = DEFAULT_INNER_TRACK_COLOR;
    private int pathColor = DEFAULT_PROGRESS_COLOR;

    private int innerDotColor = Color.WHITE;
    private int outerDotColor = DEFAULT_DOT_OUTER_COLOR;
    /**
     * Width of the gap in degrees; sweepAngle is the rest of the circle, 276 degrees by default.
     */
    private int openAngle = 84;
    private int sweepAngle = 360 - openAngle;
    private Paint arcPaint
            ;
    private Path trackPath;
    private int viewWidth;
    private int viewHeight;
    private Path progressPath;
    private float animProgress;
    private float endPercent = 0.0f;

    private PathMeasure pathMeasure;
    private float pathLength;

    private float currentDistance;
    /**
     * Written by drawSegment and read by drawIndicator, so onDraw must call them in that order.
     */
    private float[] indicatorPos = new float[2];
    // 外层背景圆的大小
    private int outerDotSize = 36;
    // 内层小圆的大小
    private int innerDotSize = 28;

    private ValueAnimator animator;
    private int percentTextColor = DEFAULT_PERCENT_COLOR;
    private int titleTextColor = DEFAULT_TITLE_COLOR;
    private float percentTextSize = 50;
    private float titleTextSize = 24;
    private Paint textPaint;
    /**
     * Computed on the first draw that has a title and reused afterwards.
     */
    private float[] titlePos;
    private float[] subtitlePos;
    private float[] percentPos;
    /**
     * Set only once initPaths has run with a non-zero size; onSizeChanged clears it so the paths
     * are rebuilt.
     */
    private boolean initialized = false;
    private int arcStrokeWidth = 36;
    private int progressStrokeWidth = 20;
    private Path segmentPath = new Path();

    private String titleText = "上坡总路程占";
    private String subtitleText = "总路程的百分比";
    private String percentText = "0.0%";
    private Rect textBounds = new Rect();

    public RunUpDownHillPercentView(Context context) {
        this(context, null);
    }

    public RunUpDownHillPercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunUpDownHillPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);

    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {


        // The numeric indices below follow the order of the attributes in this styleable array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RunUpDownHillPercentView);

        // An unset title gives null and replaces the field default; a null title skips both
        // title lines in drawText. An unset subtitle is drawn as empty text.
        titleText = array.getString(0);
        subtitleText = array.getString(1);
        if (subtitleText == null) {
            subtitleText = "";
        }

        // Falls back to 24 pixels when the attribute is unset.
        titleTextSize = array.getDimensionPixelSize(2, 24);
        titleTextColor = array.getColor(3, DEFAULT_TITLE_COLOR);

        percentTextSize = array.getDimensionPixelSize(4, 50);
        percentTextColor = array.getColor(5, DEFAULT_PERCENT_COLOR);

        arcColor = array.getColor(6, DEFAULT_TRACK_COLOR);
        trackColor = array.getColor(7, DEFAULT_INNER_TRACK_COLOR);

        pathColor = array.getColor(8, DEFAULT_PROGRESS_COLOR);
        innerDotColor = array.getColor(10, Color.WHITE);
        outerDotColor = array.getColor(9, DEFAULT_DOT_OUTER_COLOR);

        openAngle = array.getInteger(11, 84);
        // Out-of-range values abort construction with an exception.
        if (openAngle < 0 || openAngle > 360) {
            throw new RuntimeException("张开的角度必须在０～360之间");
        }

        sweepAngle = 360 - openAngle;

        arcStrokeWidth = array.getDimensionPixelSize(12, 36);

        progressStrokeWidth = array.getDimensionPixelSize(13, 20);

        outerDotSize = array.getDimensionPixelSize(14, 36);

        innerDotSize = array.getDimensionPixelSize(15, 28);

        // A dot whose inner size exceeds its outer size is rejected at construction.
        if (innerDotSize > outerDotSize) {
            throw new RuntimeException("内圆的内径不得大于外圆的内径");
        }

        endPercent = array.getFloat(16, 0f);

        array.recycle();

        // The size is still 0 here, so initPaths builds nothing yet; the draw methods build the
        // paths on first use.
        initPaints();
        initPaths();
        initAnimator();

    }


    /**
     * 绘制背景圆圈
     */
    private void drawBackgroundArc(Canvas canvas) {
        // Builds the paths lazily on the first draw after a size change.
        if (!initialized) {
            initPaths();
        }

        // A wide stroke in trackColor is drawn first, then the same arc narrower in arcColor on
        // top, leaving a band with a thinner line inside it.
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(trackColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(trackPath, arcPaint);

        arcPaint.setStrokeWidth(progressStrokeWidth);
        arcPaint.setColor(arcColor);
        canvas.drawPath(progressPath, arcPaint);

    }


    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // Round caps give rounded ends to the arcs at the gap and to both ends of the progress
        // segment.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
    }


    private void drawSegment(Canvas canvas) {


        if (!initialized) {
            initPaths();
        }

        segmentPath.reset();

        // Measured back from the arc's end: with pathLength 1000, endPercent 40 and animProgress
        // 0.5, currentDistance is 1000 - 200 = 800, so the segment covers the last 200 units; at
        // progress 0 it is empty.
        currentDistance = pathLength - animProgress * pathLength * endPercent / 100f;

        // Copies the stretch from currentDistance to the end of the arc, so the segment grows
        // backwards from the arc's end toward its start.
        pathMeasure.getSegment(currentDistance, pathLength, segmentPath, true);
        // The dot sits at currentDistance, the moving end of the segment.
        pathMeasure.getPosTan(currentDistance, indicatorPos, null);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(pathColor);
        arcPaint.setStrokeWidth(progressStrokeWidth);
        canvas.drawPath(segmentPath, arcPaint);


    }




    private void initPaths() {

        if (viewWidth != 0 && viewHeight != 0) {
            if (trackPath == null) {
                trackPath = new Path();
                // Angles run clockwise from 3 o'clock; with openAngle 84 the arc starts at 90 + 42
                // = 132 degrees and sweeps 276 to 408, i.e. 48 degrees, leaving the gap centred at
                // 6 o'clock.
                trackPath.addArc(new RectF(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom()), 90 + openAngle / 2, sweepAngle);
            }

            if (progressPath == null) {

                progressPath = new Path();
                progressPath.addArc(new RectF(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom()), 90 + openAngle / 2, sweepAngle);
            }

            if (pathMeasure == null) {

                // Lengths and positions are measured on this separate path that holds the same
                // arc, not on the drawn ones.
                Path path = new Path();
                path.lineTo(0, 0);
                path.addArc(new RectF(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom()), 90 + openAngle / 2, sweepAngle);
                pathMeasure = new PathMeasure(path, false);
                pathLength = pathMeasure.getLength();

            }


            initialized = true;
        }
    }


    private void drawIndicator(Canvas canvas) {
        if (!initialized) {
            initPaths();
        }

        // 绘制当前指示点
        if (indicatorPos != null && indicatorPos.length == 2) {
            arcPaint.setColor(outerDotColor);
            // arcPaint is still in STROKE style at progressStrokeWidth from drawSegment, so each
            // dot is a ring of radius size / 4, e.g. 36 / 4 = 9 pixels for the outer one.
            canvas.drawCircle(indicatorPos[0], indicatorPos[1], outerDotSize / 4, arcPaint);
            arcPaint.setColor(innerDotColor);
            canvas.drawCircle(indicatorPos[0], indicatorPos[1], innerDotSize / 4, arcPaint);

        }
    }

    private void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Linear over 1200 ms from 0 to 1; the fraction feeds both drawSegment and drawText.
            animator.setDuration(1200);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
    }


    private void drawText(Canvas canvas) {

        // A null title skips both the title and the subtitle lines, but the percentage is still
        // drawn.
        if (titleText != null) {
            textPaint.setColor(titleTextColor);
            textPaint.setTextSize(titleTextSize);

            // Horizontal centring uses the widths measured at the title text size, so both lines
            // share that size.
            if (titlePos == null || subtitlePos == null) {
                titlePos = new float[2];
                subtitlePos = new float[2];

                float titleWidth = textPaint.measureText(titleText);
                float subtitleWidth = textPaint.measureText(subtitleText);

                titlePos[0] = (viewWidth - titleWidth) / 2;
                subtitlePos[0] = (viewWidth - subtitleWidth) / 2;

                Paint.FontMetrics fm = textPaint.getFontMetrics();

                // Adding half of ascent minus descent vertically centres a line on the view's
                // middle; subtracting viewWidth / 5.64 (100 pixels when the width is 564) raises
                // the title above it, and the subtitle sits one line height (bottom - top) lower.
                titlePos[1] = viewHeight / 2 + (Math.abs(fm.ascent) - fm.descent) / 2 - viewWidth / 5.64f;
                subtitlePos[1] = viewHeight / 2 + (Math.abs(fm.ascent) - fm.descent) / 2 + fm.bottom - fm.top - viewWidth / 5.64f;
            }

            canvas.drawText(titleText, titlePos[0], titlePos[1], textPaint);
            canvas.drawText(subtitleText, subtitlePos[0], subtitlePos[1], textPaint);

        }


        // Rebuilt every frame; with endPercent 37.5 and animProgress 0.5 it reads "18.8%" (18.75
        // rounded half up to one decimal).
        percentText = String.format(Locale.CHINA, "%.1f%%", (endPercent * animProgress));
        if (percentText != null) {
            textPaint.setColor(percentTextColor);
            textPaint.setTextSize(percentTextSize);
            // The baseline is cached, sitting viewWidth / 5.64 below the centre, while x is
            // recomputed every frame because the text width changes with the digits.
            if (percentPos == null) {
                percentPos = new float[2];
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                percentPos[1] = viewHeight / 2 + (Math.abs(fm.ascent) - fm.descent) / 2 + viewWidth / 5.64f;
            }
            float percentLen = textPaint.measureText(percentText);
            percentPos[0] = (viewWidth - percentLen) / 2;
            canvas.drawText(percentText, percentPos[0], percentPos[1], textPaint);
        }


    }


    /**
     * 开始动画
     */
    public void startAnimation() {
        // Ignored while the animator is running; each start waits 300 ms before the first frame.
        if (animator != null && !animator.isRunning()) {
            animator.setStartDelay(300);
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Reads the value from the field rather than from the argument, which here is the same
        // animator.
        animProgress = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 等View尺寸确定之后再绘制
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }


        drawBackgroundArc(canvas);

        drawSegment(canvas);

        drawIndicator(canvas);

        drawText(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height copies the width size whatever the height spec says.
        int height = width;
        // 强制将布局设为正方形
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Clearing these forces initPaths to rebuild the arcs for the new size on the next draw.
        trackPath = null;
        progressPath = null;
        pathMeasure = null;
        initialized = false;

        Log.e("HILL", "onSizeChangedwidth:" + viewWidth + "height");
    }


    public void setEndPercent(float percent) {
        // Values outside 0 to 100 throw instead of being clamped.
        if (percent < 0 || percent > 100) {
            throw new RuntimeException("percent大小在０～100之间");
        }
        // No redraw is requested here; the new value shows on the next draw or when startAnimation
        // replays from 0.
        this.endPercent = percent;
    }
}
