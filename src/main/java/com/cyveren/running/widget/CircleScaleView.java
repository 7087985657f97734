/*
 * Draws a 240-degree gauge ring split into two colored segments, sized by setCirclePercent, and an
 * overlay arc set by setValue. Colors, ring width and radius come from the CircleScaleView
 * styleable attributes, with dp defaults converted by dip2px. The ring sits in a square of side
 * twice the radius at the view's top-left, independent of the measured size. onMeasure falls back
 * to that diameter plus ten pixels when a size is not exact. onDraw recomputes all drawing state
 * from the fields, so the setters only store values and invalidate.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.utils.LogUtils;

/**
 * 自定义属性
 * attr文件中：declare-styleable 标签
 * 自定义view类
 * 获取自定义属性
 * 在xml中使用使用自定义属性
 */

public class CircleScaleView extends View {

    private Paint mPaint;
    private int mRadius;//圆环半径
    private float mCircleWidth;//圆环的宽度
    private RectF mRectF;//圆弧矩阵区域
    private int firstColor;//第一个圆弧的颜色
    private int secondColor;//第二个圆弧的颜色
    private float firstPercent;//用来分割第一段圆弧
    private float secondPercent;//用来分割第二段圆弧
    private int mWidth;
    private int mHeight;
    private float sweepAngle;
    LinearGradient gradient;//线性渐变
    LinearGradient mLinearGradient;

    public CircleScaleView(Context context) {
        this(context, null);
    }

    public CircleScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性的数组
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleScaleView, defStyleAttr, 0);
        int indexCount = attributes.getIndexCount();
        // Only attributes set in XML are visited, so the defaults are assigned first and a
        // missing attribute keeps them.
        mCircleWidth = dip2px(context, 20);
        firstColor = Color.parseColor("#fac62d");
        secondColor = Color.parseColor("#65cff6");
        mRadius = dip2px(context, 20);
        for (int i = 0; i < indexCount; i++) {
            int attr = attributes.getIndex(i);
            switch (attr) {
                case R.styleable.CircleScaleView_circleWidth://外圆环的宽度
                    mCircleWidth = attributes.getDimensionPixelSize(attr, dip2px(context, 20));
                    break;
                case R.styleable.CircleScaleView_firstColor://第一个圆弧的颜色
                    firstColor = attributes.getColor(attr, Color.parseColor("#fac62d"));//通过ID找到颜色值
                    break;
                case R.styleable.CircleScaleView_secondColor://第二个圆弧的颜色
                    secondColor = attributes.getColor(attr, Color.parseColor("#65cff6"));
                    break;
                case R.styleable.CircleScaleView_radius://圆的半径
                    mRadius = attributes.getDimensionPixelSize(attr, dip2px(context, 20));
                    break;
            }
        }
        attributes.recycle();//回收这个TypedArray对象给系统重复使用
        initPaint();
    }

    private void initPaint() {
        //抗锯齿
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 给圆环设置颜色比例
     */
    public void setCirclePercent(float p1, float p2) {
        // Both parts become fractions of their sum, so 3 and 1 give 0.75 and 0.25. Two zeros give
        // NaN fractions. Until this is first called, both fractions are 0 and no segment shows.
        float totalCount = p1 + p2;
        firstPercent = p1 / totalCount;
        secondPercent = p2 / totalCount;
        invalidate();//重绘
    }

    private float cur_progress = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        //水平渐变
        mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                new int[]{
                        Color.BLACK,//阴影
                        Color.parseColor("#FBF131")//实际的
                },
                new float[]{
                        1, 1
                }, Shader.TileMode.CLAMP);
        mPaint.setStrokeWidth(mCircleWidth);
        // The bounds use twice the radius rather than the view size, inset by half the stroke so
        // the stroke stays inside that square.
        mRectF = new RectF(
                mCircleWidth / 2,
                mCircleWidth / 2,
                mRadius * 2 - mCircleWidth / 2,
                mRadius * 2 - mCircleWidth / 2);
        //绘制第一段圆弧
        float startAngle = 150;
        sweepAngle = 240 * firstPercent;
        mPaint.setColor(firstColor);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        //绘制第二段圆弧
        startAngle = startAngle + sweepAngle;
        sweepAngle = 240 * secondPercent;
        mPaint.setColor(secondColor);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        // Progress is a fraction of the whole gauge, not of one segment. A value of zero draws no
        // overlay.
        if (cur_progress > 0) {
            LogUtils.d("mycircle:", "cur_progress:" + cur_progress + " firstPercent:" + firstPercent + " secondPercent:" + secondPercent);
            // Past the first segment, the whole first segment is covered in the overlay color and
            // the excess is drawn in red from its end. With firstPercent 0.75 and progress 0.9,
            // that is 180 degrees from 150, then 36 red degrees from 330.
            if (cur_progress > firstPercent) {
                sweepAngle = 240 * firstPercent;
                mPaint.setColor(Color.parseColor("#DEC61B"));
                canvas.drawArc(mRectF, 150, sweepAngle, false, mPaint);
                startAngle = 150 + sweepAngle;
                sweepAngle = 240 * (cur_progress - firstPercent);
                mPaint.setColor(Color.RED);
                canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
            } else {
                // Otherwise a single overlay arc covers 240 times the progress, so 0.5 gives 120
                // degrees from 150.
                sweepAngle = 240 * cur_progress;
                mPaint.setColor(Color.parseColor("#DEC61B"));
                canvas.drawArc(mRectF, 150, sweepAngle, false, mPaint);
            }

        }
        canvas.save();//保存画布
    }

    /**
     * 尺寸变化时输出新旧宽高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //w h 是view的宽和高
        LogUtils.d("mycircle", "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            // EXACTLY uses the given size; any other mode uses the diameter plus ten pixels.
            mWidth = widthSize;
        } else {
            // With a 20 dp radius at density 2, the radius is 40 px and the fallback width is 90.
            mWidth = 2 * mRadius + 10;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = 2 * mRadius + 10;
        }
        // Ten extra pixels are added on each axis whose size is not exact.
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setValue(float v) {
        // Clamping to 0..1 keeps the overlay within the 240-degree gauge.
        if (v > 1) {
            v = 1;
        }else if (v < 0){
            v = 0;
        }
        cur_progress = v;
        invalidate();
    }

    /**
     * 根据手机分辨率从 dp 单位 转成 px(像素)单位
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
