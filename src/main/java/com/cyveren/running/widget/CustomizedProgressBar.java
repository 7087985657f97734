/*
 * Horizontal progress bar drawn as a rounded outline with a filled rounded bar whose length is
 * currentCount divided by maxCount of the width. onMeasure stores the size in mWidth and mHeight,
 * and onDraw uses those instead of getWidth and getHeight. setCurrentCount clamps the value and
 * requests a redraw, and the fill color comes from the pb_color string.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyveren.running.R;

public class CustomizedProgressBar extends View {

    private int mWidth;
    private int mHeight;

    private float currentCount;
    /**
     * Used as the divisor in onDraw; setMaxCount neither redraws nor re-clamps currentCount, so
     * set the maximum before the current value.
     */
    private float maxCount = 100;
    private LinearGradient linearGradient;
    private Context mContext;
    /**
     * Parsed with Color.parseColor on every draw, so it must be in a format that method accepts;
     * the default has zero alpha, which leaves the fill invisible until a color is set.
     */
    private String pb_color ="#00000000";

    public String getPb_color() {
        return pb_color;
    }

    public void setPb_color(String pb_color) {
        this.pb_color = pb_color;
    }

    public CustomizedProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);  //设置抗锯齿
        //设置圆角
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.BEVEL);

        // A corner radius of half the height makes both ends fully round.
        int roudR =  mHeight/2;


        // 绘制背景
        paint.setColor(getResources().getColor(R.color.progress_bg));
        paint.setStyle(Paint.Style.STROKE);
        RectF minRF = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(minRF, roudR, roudR, paint);

        // 绘制进度
        float persent=currentCount/maxCount;
        RectF pgRF = new RectF(0, 0,mWidth*persent, mHeight);

        Log.e("CustomizedProgressBar", ""+currentCount);
        Log.e("CustomizedProgressBar", ""+persent);

        // 填充进度
        paint.setColor(getResources().getColor(R.color.white));
        paint.setColor(Color.parseColor(pb_color));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(pgRF,roudR, roudR, paint);

        // 未满时把进度末端补成直角
        if(maxCount!=currentCount) {
            RectF rc = new RectF(mWidth * persent - (roudR),0,mWidth*persent,mHeight);
            paint.setColor(Color.parseColor(pb_color));
            canvas.drawRect(rc, paint);
        }

    }

    private LinearGradient getLinearGradient() {
        if (linearGradient == null) {
            linearGradient = new LinearGradient(
                    0,
                    0,
                    getWidth(),
                    mHeight,
                    new int[]{
                            mContext.getResources().getColor(R.color.progress_color_1),
                            mContext.getResources().getColor(R.color.progress_color_2)
                    }, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    //将dp转换成px
    private int dipToPx(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; for example, 18 dp at density 2.625 gives 47.25, plus 0.5,
        // truncated to 47 px.
        return (int) (dip * scale + 0.5f * (dip >= 0 ? 1 : -1));
    }

    public void setMaxCount(float max) {
        this.maxCount = max;
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are cut down to it, while negative values pass through unchanged.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//取出宽度的确定情况
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar needs a bounded width from its parent to be
        // visible.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // Only an EXACTLY height is taken from the spec; AT_MOST and UNSPECIFIED heights fall back
        // to 18 dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(18);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }


}
