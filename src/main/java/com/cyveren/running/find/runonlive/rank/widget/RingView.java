/*
 * Draws one thick arc that grows clockwise from the top, coloured by a sweep gradient whose stops
 * follow the target angle. The constructor reads the radii and builds the paint and animator. The
 * arc rect and shader need a measured size, so they are built later in onSizeChanged or, failing
 * that, on the first onDraw. setTargetAngle stores the target and rebuilds the shader, then either
 * animates mCurrentAngle up from 0 or jumps straight to it. onDraw sweeps mCurrentAngle degrees.
 */
package com.cyveren.running.find.runonlive.rank.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.R;

public class RingView extends View implements ValueAnimator.AnimatorUpdateListener {
    /*扇形的半径*/
    private float mOuterRadius;
    private float mInnerRadius;
    private int mWidth;

    private float mTargetAngle = 270;
    private float mCurrentAngle = 270;

    private RectF mArcRect;
    private Paint mPaint;

    private ValueAnimator mAnimator;

    /*渐变色颜色数组*/
    private int[] mGradientColors;
    private int mColor;
    private int mHeight;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            //获取属性值
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingView);
            // Indexes 0, 1 and 2 are read by position in the RingView styleable; the defaults are
            // pixel values used as given, and mColor is set only on this branch.
            mOuterRadius = typedArray.getDimension(0, 15f);
            mInnerRadius = typedArray.getDimension(1, 10f);
            mColor = typedArray.getColor(2, Color.parseColor("#550000"));
            typedArray.recycle();
        } else {
            mOuterRadius = 15f;
            mInnerRadius = 10f;
        }
        // Stroke width is outer minus inner, so it must be positive; the stroke is centred on a
        // circle of the outer radius, so with 15 and 10 the ring spans radius 12.5 to 17.5.
        if (mInnerRadius >= mOuterRadius) {
            throw new RuntimeException("外环半径要大于内环半径！");
        }
        //初始化跟外环相关的数据
        init(context);
    }

    //初始化跟外环相关的数据
    private void init(Context context) {
        // This runs from the constructor before any measure pass, so the measured width is still 0
        // and the rect and shader setup below is skipped until a size exists.
        if (mWidth == 0 || mHeight == 0) {
            mWidth = mHeight = getMeasuredWidth();
        }
        mGradientColors = GradientColors.DEFAULT_COLORS;

        mPaint = new Paint();
        mPaint.setStrokeWidth(mOuterRadius - mInnerRadius);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setColor(Color.RED);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Runs from 0 to the target over 400 ms, and every frame reaches onAnimationUpdate through
        // this listener.
        mAnimator = ValueAnimator.ofFloat(0, mTargetAngle);
        mAnimator.addUpdateListener(this);
        mAnimator.setDuration(400);

        if (mWidth > 0 && mHeight > 0) {
            initArcRect();
            updateShader();
        }
    }

    //初始化圆弧需要用到的RectF
    private void initArcRect() {
        // The rect is rebuilt whenever the centre moves, so size changes keep it centred.
        int centerX = getMeasuredWidth() >> 1;
        int centerY = getMeasuredHeight() >> 1;
        // The rect's size depends only on mOuterRadius, and it is rebuilt only when it is missing
        // or the centre has moved; a 200 px view with radius 15 gives a centre of 100 and a rect
        // from 85 to 115.
        if (mArcRect == null || mArcRect.centerX() != centerX || mArcRect.centerY() != centerY) {

            mArcRect = new RectF(
                    centerX - mOuterRadius,
                    centerY - mOuterRadius,
                    centerX + mOuterRadius,
                    centerY + mOuterRadius);
        }
    }

    /**
     * 更新渐变色画笔
     */
    public void updateShader() {

        // Four colours map to stops 0, ratio/2, ratio and 1; a target of 270 gives ratio 0.75 and
        // stops 0, 0.375, 0.75 and 1, so the second colour peaks halfway along the drawn arc.
        if (mGradientColors != null) {
            //设置渐变色
            float ratio = mTargetAngle / 360.f;
            SweepGradient sweepGradient = new SweepGradient(
                    mWidth / 2,
                    mHeight / 2,
                    mGradientColors,
                    new float[]{0, ratio / 2, ratio, 1});
            //设置开始位置
            Matrix gradientMatrix = new Matrix();
            // A sweep gradient starts at 3 o'clock; rotating it by -90 degrees moves its start to
            // 12 o'clock, where drawArc begins.
            gradientMatrix.preRotate(-90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            sweepGradient.setLocalMatrix(gradientMatrix);

            mPaint.setShader(sweepGradient);
        }
    }

    //设置外环的目标值
    public void setTargetAngle(float targetValue, boolean animate) {
        this.mTargetAngle = targetValue;

        updateShader();
        if (animate) {
            startAnimation();
        } else {
            mCurrentAngle = targetValue;
            postInvalidate();
        }
    }

    /**
     * 开启动画
     */
    public void startAnimation() {
        // While a run is in progress the call does nothing, so that run keeps the end value it
        // started with.
        if (!mAnimator.isRunning()) {
            mAnimator.setFloatValues(0, mTargetAngle);
            mAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mCurrentAngle = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mWidth == 0 || mHeight == 0) {
            mWidth = mHeight = getMeasuredWidth();
        }
        if (mArcRect == null || mArcRect.width() == 0) {
            initArcRect();
            updateShader();
        }
        //绘制外环
        canvas.drawArc(mArcRect, -90, mCurrentAngle, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is used: the height spec is ignored and the view is made square.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //强制view的宽高相等
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        updateShader();
        initArcRect();

        postInvalidate();
    }

    public void setmGradientColor(int[] mGradientColor) {
        if (mGradientColor != null) {
            // Exactly four colours are required, and colours 0, 2 and 3 must be equal, so the
            // gradient goes from colour 0 to colour 1 at ratio/2 and back to colour 0, which then
            // holds to the end. A null array is ignored. New colours appear only after the next
            // updateShader.
            if(mGradientColor.length != 4) {
                throw new RuntimeException("the color array size must euqal 4");
            }
            if (mGradientColor[0] != mGradientColor[2]
                    || mGradientColor[0] != mGradientColor[3]) {
                throw new RuntimeException("color0 must equal color2 and color3");
            }
            this.mGradientColors = mGradientColor;
        }
    }

}
