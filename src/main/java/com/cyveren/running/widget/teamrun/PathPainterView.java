/*
 * Draws a running track as a zigzag path built from the screen size, shades the part already
 * covered, and reports the runner's point and heading along it. initMap builds one of six paths
 * into mPath, measures it and creates the animators, and startAnim then starts them. On each
 * animation frame the view reads the point and tangent at run_progress, which setProgress sets as
 * a distance along the path, and requests a redraw. onDraw paints the whole path, hands the
 * current point to the UpdateListener, and paints the segment from the start up to run_progress on
 * top.
 */
package com.cyveren.running.widget.teamrun;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.bean.PointPositionBean;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.LogUtils;

public class PathPainterView extends View {
    /**
     * mPath holds the whole track in screen pixels; mDst is rebuilt on every draw to hold only the
     * part from the start up to run_progress.
     */
    private Path mPath,mDst;
    private PathMeasure mPathMeasure;
    /**
     * paint strokes the full track underneath and mPaint the covered part over it; both are handed
     * to MapSelectUtils.selectMap in initMap.
     */
    private Paint paint,mPaint;
    /**
     * Total length of mPath in pixels, set in initMap; the fraction-to-distance methods multiply
     * by it, so they give 0 before initMap runs.
     */
    private float mLength;
    private float mAnimatorValue;
    /**
     * Point on the path at run_progress, filled by getPosTan on each animation frame and copied
     * into boatPosition in onDraw.
     */
    private float[] mBoatPosition = new float[2];
    private float[] tan = new float[2];//切线
    /**
     * Read from the display rather than from the view's measured size, so every track assumes the
     * view covers the screen.
     */
    private float screenHeight,screenWidth;
    private float unitSize;
    private UpdateListener listener;
    /**
     * A distance along mPath in pixels, not a fraction; getPosTan and getSegment read it directly.
     */
    private float run_progress;
    /**
     * One instance is reused for every draw, so a listener that keeps it sees its values change on
     * the next frame.
     */
    private PointPositionBean boatPosition;

    public PathPainterView(Context context) {
        super(context);
    }

    public PathPainterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor creates the path, measure and paint objects; initMap and onDraw
        // depend on them.
        screenHeight = DensityUtils.getScreenH(this.getContext());
        screenWidth = DensityUtils.getScreenW(this.getContext());
        // The track is laid out on a grid of tenths of the screen height (fourteenths for track 6),
        // counted up from the bottom; a 1920 px tall screen gives a unitSize of 192.
        unitSize = screenHeight/10;
        boatPosition = new PointPositionBean();
        mPathMeasure = new PathMeasure();
        mPath = new Path();
        mDst = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PathPainterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is optional; onDraw skips the callback while it is null.
     */
    public void setListeener(UpdateListener listeener) {
        listener = listeener;
    }

    /**
     * Call this before startAnim, which starts the animators created here.
     */
    public void initMap(int selectednum, int nums) {
            // selectednum picks one of the six tracks below.
            switch (selectednum) {
                case 2: initPathByCircle2(); break;
                case 3: initPathByCircle3(); break;
                case 4: initPathByCircle4(); break;
                case 5: initPathByCircle5(); break;
                case 6: initPathByCircle6(); break;
                default: initPathByCircle1(); break;
            }
            // The path is measured only after it is complete and has been passed to selectMap;
            // forceClosed false measures it as an open line from the left edge to its end.
            MapSelectUtils.selectMap(mPaint,paint,mPath);
            mPathMeasure.setPath(mPath,false);
            mLength = mPathMeasure.getLength();

            // Animators from an earlier call are cancelled before being replaced, so they stop
            // posting redraws.
            if (valueAnimator != null) {
                valueAnimator.cancel();
                valueAnimator1.cancel();
            }
            // The animated value is never read; the animator acts as a frame tick that re-reads
            // the point at run_progress and schedules a redraw, so a value set with setProgress
            // shows on the next frame.
            valueAnimator = ValueAnimator.ofFloat(0,1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mPathMeasure.getPosTan(run_progress, mBoatPosition, tan);
                    postInvalidate();
                }
            });
            // A duration of 2,000,000 ms with infinite repeats keeps the tick running for as long
            // as the view stays attached.
            valueAnimator.setDuration(2000000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

            valueAnimator1 = ValueAnimator.ofFloat(0,mPathMeasure.getLength());
            valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                }
            });
            valueAnimator1.setDuration(2000000);
            valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);


    }

    ValueAnimator valueAnimator;
    ValueAnimator valueAnimator1;
    private boolean mAnimStarted;

    /**
     * The flag lets onAttachedToWindow restart the animators after a detach has cancelled them.
     */
    public void startAnim(){
        mAnimStarted = true;
        valueAnimator.start();
        valueAnimator1.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animators only if startAnim had started them before the view was detached.
        if (mAnimStarted && valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
            valueAnimator1.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the frame tick, which would otherwise keep posting redraws for a
        // view that is off screen.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator1.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * p is a fraction of the track: with mLength 3000, p 0.25 reads the point and tangent 750 px
     * along the path. PathMeasure pins the distance to 0..mLength, so values outside 0..1 return
     * an end point.
     */
    public PointPositionBean getPositionByProgress(float p) {
        float[] pointtmc = new float[2];
        float[] pointtmt = new float[2];
        if(mPathMeasure!=null) {
            mPathMeasure.getPosTan(p * mLength, pointtmc, pointtmt);
        }
        return new PointPositionBean(pointtmc[0],pointtmc[1],pointtmt[0],pointtmt[1]);
    }

    /**
     * Stores the runner's fraction as a distance; with mLength 3000, p 0.4 gives run_progress
     * 1200.
     */
    public void setProgress(float p) {
        this.run_progress = p*mLength;
    }

    /**
     * Converts a fraction to pixels as setProgress does, without storing it.
     */
    public float getProgress(float p) {
        return p*mLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The full track is drawn first so that the covered segment drawn later lies on top of it.
        canvas.drawPath(mPath, paint);


        LogUtils.d("pos","x:" + mBoatPosition[0] + " y:" + mBoatPosition[1]+(float) (Math.atan2(boatPosition.getTanY(), boatPosition.getTanX()) * 180 / Math.PI)+" run_progress:"+run_progress);

        // Copies the point and tangent read on the last frame into the shared bean before the
        // listener sees it.
        boatPosition.setX(mBoatPosition[0]);
        boatPosition.setY(mBoatPosition[1]);
        boatPosition.setTanX(tan[0]);
        boatPosition.setTanY(tan[1]);
        // Runs on the UI thread for every draw, and the animator triggers a draw each frame.
        if(listener!=null) {
            listener.refreshUI(boatPosition);
        }

        // mDst is cleared on every draw so segments do not pile up; getSegment appends with
        // startWithMoveTo true, so the covered part starts at its own first point. When
        // run_progress is 0, getSegment adds nothing and only the track shows.
        mDst.reset();
        mDst.lineTo(0,0);
        mPathMeasure.getSegment(0,run_progress ,mDst,true);
        canvas.drawPath(mDst, mPaint);

    }

    /**
     * Serpentine of five rows climbing from the bottom: on a 1920 px screen with unitSize 192 the
     * straights run at y 1728, 1344, 960, 576 and 192. Each arcTo starts at the bottom of a
     * two-unit oval; a sweep of -180 turns up around the right end, +180 around the left end, and
     * the last straight leaves at the right edge.
     */
    public void initPathByCircle3() {
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth-unitSize*3,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*4,screenHeight-unitSize*3,screenWidth-unitSize*2,screenHeight-unitSize)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*2,screenHeight-unitSize*3);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize,screenHeight-unitSize*5,unitSize*3,screenHeight-unitSize*3)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth-unitSize*5,screenHeight-unitSize*5);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*6,screenHeight-unitSize*7,screenWidth-unitSize*4,screenHeight-unitSize*5)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*4,screenHeight-unitSize*7);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize*3,screenHeight-unitSize*9,unitSize*5,screenHeight-unitSize*7)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth,screenHeight-unitSize*9);//直线到右边结束点
    }

    /**
     * One U-turn at mid-screen, then back left; the 90-degree arc turns from heading left to
     * heading up at x of three units, the line climbs to 6.5 units, and a quarter arc from the
     * oval's left point to its top turns right onto the final straight at 7.5 units.
     */
    public void initPathByCircle1() {
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth/2,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth/2-unitSize,screenHeight-unitSize*3,screenWidth/2+unitSize,screenHeight-unitSize)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*4,screenHeight-unitSize*3);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize*3,screenHeight-unitSize*5,unitSize*5,screenHeight-unitSize*3)
                , 90
                , 90,false);
        mPath.lineTo(unitSize*3,(float)(screenHeight-unitSize*6.5));
        mPath.arcTo(
                new RectF(unitSize*3,(float)(screenHeight-unitSize*7.5),unitSize*5,(float)(screenHeight-unitSize*5.5))
                , 180
                , 90,false);
        mPath.lineTo(screenWidth,(float)(screenHeight-unitSize*7.5));//直线到右边结束点

    }

    /**
     * Two U-turns bring the path to row 5 heading right; two quarter arcs in neighbouring ovals
     * then form an S-bend, first turning up at half the width plus one unit, then turning right at
     * row 7 before the straight to the right edge.
     */
    public void initPathByCircle2() {
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth/2,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth/2-unitSize,screenHeight-unitSize*3,screenWidth/2+unitSize,screenHeight-unitSize)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*3,screenHeight-unitSize*3);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize*2,screenHeight-unitSize*5,unitSize*4,screenHeight-unitSize*3)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth/2,screenHeight-unitSize*5);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth/2-unitSize,screenHeight-unitSize*7,screenWidth/2+unitSize,screenHeight-unitSize*5)
                , 90
                , -90,false);
        mPath.arcTo(
                new RectF(screenWidth/2+unitSize,screenHeight-unitSize*7,screenWidth/2+unitSize*3,screenHeight-unitSize*5)
                , 180
                , 90,false);
        mPath.lineTo(screenWidth,screenHeight-unitSize*7);//直线到右边结束点

    }

    /**
     * After a quarter turn upward at mid-screen, the path climbs along half the width plus one
     * unit, turns left at 5.5 units through a quarter arc from the oval's right point to its top,
     * and ends with a left U-turn up to 7.5 units.
     */
    public void initPathByCircle4() {
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth/2,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth/2-unitSize,screenHeight-unitSize*3,screenWidth/2+unitSize,screenHeight-unitSize)
                , 90
                , -90,false);
        mPath.lineTo(screenWidth/2+unitSize,(float)(screenHeight-unitSize*4.5));
        mPath.arcTo(
                new RectF(screenWidth/2-unitSize,(float)(screenHeight-unitSize*5.5),screenWidth/2+unitSize,(float)(screenHeight-unitSize*3.5))
                , 0
                , -90,false);
        mPath.lineTo(unitSize*4,(float)(screenHeight-unitSize*5.5));//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize*3,(float)(screenHeight-unitSize*7.5),unitSize*5,(float)(screenHeight-unitSize*5.5))
                , 90
                , 180,false);
        mPath.lineTo(screenWidth,(float)(screenHeight-unitSize*7.5));//直线到右边结束点

    }

    /**
     * screenWidth/1.5f puts the S-bend at two thirds of the width: the first quarter arc turns
     * from heading left to heading up, the second from up back to left, lifting the path from row
     * 3 to row 5 before the left U-turn to row 7.
     */
    public void initPathByCircle5() {
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth-unitSize*2,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*3,screenHeight-unitSize*3,screenWidth-unitSize*1,screenHeight-unitSize)
                , 90
                , -180,false);
        mPath.lineTo(screenWidth/1.5f,screenHeight-unitSize*3);
        mPath.arcTo(
                new RectF(screenWidth/1.5f-unitSize,screenHeight-unitSize*5,screenWidth/1.5f+unitSize,screenHeight-unitSize*3)
                , 90
                , 90,false);
        mPath.arcTo(
                new RectF(screenWidth/1.5f-unitSize*3,screenHeight-unitSize*5,screenWidth/1.5f-unitSize,screenHeight-unitSize*3)
                , 0
                , -90,false);
        mPath.lineTo(unitSize*2,screenHeight-unitSize*5);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize*1,screenHeight-unitSize*7,unitSize*3,screenHeight-unitSize*5)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth,screenHeight-unitSize*7);//直线到右边结束点

    }

    /**
     * Goes through a right U-turn, a left U-turn and an S-bend, then repeats all three, reaching
     * rows 1 to 13 in odd steps. The local unitSize shadows the field; with a height of 1400 the
     * unit is 100 and the top straight sits at y 100.
     */
    public void initPathByCircle6() {
        // This track climbs to row 13, so it is laid on fourteenths of the screen height to stay on screen.
        float unitSize = screenHeight/14;
        mPath.moveTo(0,screenHeight-unitSize*1);//move to,开始坐标
        mPath.lineTo(screenWidth-unitSize*3,screenHeight-unitSize*1);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*4,screenHeight-unitSize*3,screenWidth-unitSize*2,screenHeight-unitSize)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*2,screenHeight-unitSize*3);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize,screenHeight-unitSize*5,unitSize*3,screenHeight-unitSize*3)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth-unitSize*7,screenHeight-unitSize*5);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*8,screenHeight-unitSize*7,screenWidth-unitSize*6,screenHeight-unitSize*5)
                , 90
                , -90,false);
        mPath.arcTo(
                new RectF(screenWidth-unitSize*6,screenHeight-unitSize*7,screenWidth-unitSize*4,screenHeight-unitSize*5)
                , -180
                , 90,false);
        mPath.lineTo(screenWidth-unitSize*3,screenHeight-unitSize*7);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*4,screenHeight-unitSize*9,screenWidth-unitSize*2,screenHeight-unitSize*7)
                , 90
                , -180,false);
        mPath.lineTo(unitSize*2,screenHeight-unitSize*9);//直线到整体结束点
        mPath.arcTo(
                new RectF(unitSize,screenHeight-unitSize*11,unitSize*3,screenHeight-unitSize*9)
                , 90
                , 180,false);
        mPath.lineTo(screenWidth-unitSize*7,screenHeight-unitSize*11);//直线到右边结束点
        mPath.arcTo(
                new RectF(screenWidth-unitSize*8,screenHeight-unitSize*13,screenWidth-unitSize*6,screenHeight-unitSize*11)
                , 90
                , -90,false);
        mPath.arcTo(
                new RectF(screenWidth-unitSize*6,screenHeight-unitSize*13,screenWidth-unitSize*4,screenHeight-unitSize*11)
                , -180
                , 90,false);
        mPath.lineTo(screenWidth,screenHeight-unitSize*13);//直线到右边结束点

    }

    /**
     * Receives the runner's point and tangent from onDraw, always as the view's one shared bean.
     */
    public interface UpdateListener{
        void refreshUI(PointPositionBean positionBean);
    }
}
