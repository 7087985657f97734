/*
 * Draws a grey full ring with a yellow arc on top, and the arc's sweep grows with a tick count.
 * The count is either pushed in by setCurrentTime or advanced by a self-rescheduling Handler
 * started with timerStart. Both paths turn ticks into degrees through minSpeed. Once the count
 * reaches during, both call onFinish, which zeroes the state, redraws an empty ring and notifies
 * the CircleFinish listener. reset cancels a pending tick without notifying anyone.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private RectF rectF;
    private float startAngle;
    private float sweepAngle;
    private Paint paint_bg, paint_pro;

    private float minSpeed;//每毫秒圆圈滑动角度
    private long currentTime;//已经滑动时间
    private float strokenWidth, strokenWidth1;//画笔宽度
    private long during;//滑动时间
    private int bg_color, progress_color;
    public CircleFinish circleRun;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        // The sweep comes from the elapsed ticks. With the default 12 degrees per tick, 15 ticks
        // give 180 degrees and 30 ticks close the circle.
        sweepAngle = minSpeed * currentTime;
        invalidate();
        // Reaching or passing during (30 by default) calls onFinish right after the invalidate, so
        // the sweep is back to 0 by the time the frame draws.
        if (currentTime >= during){
            onFinish();
        }
    }

    public void setCircleRun(CircleFinish circleRun) {
        this.circleRun = circleRun;
    }

    //重置基础数据
    public void reset() {
        currentTime = 0;
        sweepAngle = 0;
        startAngle = 0;
        // Removing the queued message is what stops a running tick loop here, because
        // handleMessage only stops itself once the count reaches during.
        handler.removeMessages(0);
        invalidate();
    }

    public void onFinish() {
        startAngle = 0;
        currentTime = 0;
        sweepAngle = 0;
        invalidate();
        if (circleRun != null) {
            circleRun.onFinish();
        }
    }

    public void timerStart() {
        handler.sendEmptyMessageDelayed(0, 1);
    }

    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that constructs
     * the view. Each message queues the next one 1 ms later before bumping the count, and the loop
     * continues until the count reaches during.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (currentTime >= during) {
                    onFinish();
                    return;
                }
                handler.sendEmptyMessageDelayed(0, 1);
                currentTime++;
                sweepAngle = minSpeed * currentTime;
                invalidate();
            }
        }
    };

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startAngle = 0;
        sweepAngle = 0;
        // The count starts at 1, so a timer started before any reset or finish draws 24 degrees on
        // its first tick instead of 12.
        currentTime = 1;
        strokenWidth = 4;
        strokenWidth1 = 4;
        during = 30;
        minSpeed = 360f / during;
        rectF = new RectF();
        bg_color = Color.parseColor("#E5E5E5");
        progress_color = Color.parseColor("#EEBB1B");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setCircleAttr();//设置圆环背景数据
        setBgPaint();//画背景画笔
        setProPaint();//画动态画笔

        //先画背景，再画前景
        canvas.drawArc(rectF, 0, 360, false, paint_bg);
        // Angle 0 is the three o'clock position, and positive sweeps run clockwise.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint_pro);
    }

    private void setCircleAttr() {
        float width, height;
        width = getWidth();
        height = getHeight();
        // 确定好最外层界面
        rectF.left = strokenWidth / 2;
        rectF.top = strokenWidth / 2;
        rectF.right = width - (strokenWidth / 2);
        rectF.bottom = height - (strokenWidth / 2);
    }

    private void setBgPaint() {
        //初始化画笔
        paint_bg = new Paint();
        paint_bg.setColor(bg_color);
        paint_bg.setStyle(Paint.Style.STROKE);
        paint_bg.setAntiAlias(true);
        paint_bg.setStrokeWidth(strokenWidth);
    }

    private void setProPaint() {
        paint_pro = new Paint();
        paint_pro.setColor(progress_color);
        paint_pro.setStyle(Paint.Style.STROKE);
        paint_pro.setAntiAlias(true);
        paint_pro.setStrokeWidth(strokenWidth1);
    }

    public interface CircleFinish {
        void onFinish();
    }
}
