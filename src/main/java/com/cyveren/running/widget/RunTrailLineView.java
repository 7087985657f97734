/*
 * Custom view that animates a run trail being drawn over ANIM_TIME milliseconds, with start and
 * end icons. Points go through onAddPoint to a RunTrailLineDrawer. onRender reads the start
 * position and starts a linear 0-to-1 animator whose updates store the fraction and invalidate.
 * Each onDraw then draws that much of the trail and places the end icon where the drawn part
 * stops. When the animation ends, the delegate's onDrawFinish is called.
 */
package com.cyveren.running.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;

/**
 * 轨迹View
 */

public class RunTrailLineView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * 点的尺寸，这里从0开始计算
     */
    private int mPointSize=0;

    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private int mPaintWidth;
    private RunTrailLineDrawer mTrailLineDrawer;
    /**
     * Fraction of the trail to draw, from 0 to 1, set by the animator; it is 0 before the animator
     * runs.
     */
    private float mCurrentValue;

    public static final int ANIM_TIME=2000;
    private ValueAnimator mAnimator;
    private Bitmap mEndBitmap;
    private Rect mBitmapRect;
    private Rect mBitmapSourceRect;


    //终点位置
    private float mEndPos[];
    //起点位置
    private float mStartPos[];
    private Paint mEndPointPaint;

    public interface OnPathDrawDeletage{
        void onDrawFinish();
    }

    private OnPathDrawDeletage mDelegate;

    public static final int LINE_WIDTH = 5;
    /**
     * 结束点的大小尺寸
     */
    public static final int END_POINT_SIZE = 20;
    private Bitmap mStartBitmap;
    private int mBitmapSize=END_POINT_SIZE;


    public RunTrailLineView(Context context) {
        super(context);
        // Each constructor switches the view to a software layer before init, so it draws in
        // software whatever the window's hardware setting.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        init(context);
    }

    public RunTrailLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        init(context);
    }

    public RunTrailLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        init(context);
    }

    /**
     * Sizes are converted from dp before the paint is built, since initPaint reads mPaintWidth.
     */
    private void init(Context context) {
        //转换值
        mPaintWidth= DensityUtils.dip2px(context,LINE_WIDTH);
        mBitmapSize= DensityUtils.dip2px(context, END_POINT_SIZE);
        mTrailLineDrawer=new RunTrailLineDrawer();
        //创建各种画笔，样式
        initPaint();
        //和各种Path之类的创建之类的
        initPath();
        initEndBitmap(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

    }

    private void initPaint() {
        mPaint =new Paint();
        mPaint.setColor(0xffff0000);
        mPaint.setStrokeWidth(mPaintWidth);
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the corners of each drawn path with a 200 px radius.
        CornerPathEffect effect=new CornerPathEffect(200);
        mPaint.setPathEffect(effect);

        //终点圆点
        mEndPointPaint =new Paint();
        mEndPointPaint.setColor(0xffffffff);
        mEndPointPaint.setAntiAlias(true);
        mEndPointPaint.setStyle(Paint.Style.FILL);
    }

    private void initPath() {

    }
    private void initEndBitmap(Context context){
        mEndBitmap= BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_end);
        // This starting rect is replaced by drawEndPos on every frame that has an end position.
        // The source rect covers the whole end icon, so the icon is scaled into the target square.
        mBitmapRect=new Rect(0,0,END_POINT_SIZE,END_POINT_SIZE);
        mBitmapSourceRect = new Rect(0, 0, mEndBitmap.getWidth(), mEndBitmap.getHeight());
        mStartBitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_start);
    }


    public void onStart(){
        mPointSize=0;
    }

    /**
     * 添加点
     * @param p
     */
    public void onAddPoint(Point p,int color){
        // Null points are dropped; every other point, duplicates included, becomes part of the
        // trail.
        if(p==null){
            return;
        }

        mTrailLineDrawer.putData(p,color);

    }

    /**
     * Call after adding points: the start position is read here, and drawStartPos draws nothing
     * until this has run.
     */
    public void onRender(){
        if(mTrailLineDrawer!=null){
            mStartPos= mTrailLineDrawer.getStartPos();
        }
        restartAnimator();
    }

    private void restartAnimator(){
        // Built once with both listeners, so later calls reuse it and never add the listeners
        // twice.
        if(mAnimator==null){
            mAnimator= ValueAnimator.ofFloat(0,1);
            mAnimator.setDuration(ANIM_TIME);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(this);
            mAnimator.addListener(this);
        }
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until onSizeChanged has reported a nonzero size.
        if(0 == mWidth || 0 == mHeight) return;
        drawTrailPath(canvas);
        // The end position is read after drawTrailPath because the drawer fills it only while
        // drawing, so the icon follows the current frame's end.
        if(mTrailLineDrawer!=null) {
            mEndPos= mTrailLineDrawer.getEndCirclePos();
            drawEndPos(canvas);
        }
        drawStartPos(canvas);
    }
    private void drawTrailPath(Canvas canvas) {
        if(mTrailLineDrawer==null){
            return;
        }
        mTrailLineDrawer.onDrawPath(canvas,mPaint,mCurrentValue);
    }

    private void drawStartPos(Canvas canvas){
        if(mStartPos==null||mStartBitmap==null){
            return;
        }
        // Drawn at its bitmap size, centered on the start point by subtracting half its width and
        // height.
        canvas.drawBitmap(mStartBitmap,mStartPos[0]-mStartBitmap.getWidth()/2,mStartPos[1]-mStartBitmap.getHeight()/2,mPaint);
    }

    private void drawEndPos(Canvas canvas){
        if(mEndPos==null){
            return;
        }
        if(mBitmapRect==null){
            // Centers a square of mBitmapSize pixels on the end point: with size 60 and the end at
            // (100, 200), the rect is (70, 170, 130, 230).
            mBitmapRect=new Rect(((int) (mEndPos[0]-mBitmapSize/2)),((int) (mEndPos[1]-mBitmapSize/2)),((int) (mEndPos[0]+mBitmapSize/2)),((int) (mEndPos[1]+mBitmapSize/2)));

        }else {
            mBitmapRect.set(((int) (mEndPos[0]-mBitmapSize/2)),((int) (mEndPos[1]-mBitmapSize/2)),((int) (mEndPos[0]+mBitmapSize/2)),((int) (mEndPos[1]+mBitmapSize/2)));
        }
        canvas.drawBitmap(mEndBitmap,mBitmapSourceRect,mBitmapRect,mPaint);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the delegate hears of a cut-short
        // animation too.
        if(mDelegate!=null){
            mDelegate.onDrawFinish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // invalidate schedules onDraw, which passes this fraction to the drawer.
        mCurrentValue =(float) animation.getAnimatedValue();
        invalidate();
    }

    public void setmDelegate(OnPathDrawDeletage delegate) {
        this.mDelegate=delegate;
    }
}
