/*
 * Draws a run route as an animated red stroke, with a marker bitmap at the route's start and
 * another bitmap scaled into a fixed square at the position the trail reports as its end. Callers
 * feed points through addPoint into the RunTrailLineDrawer, then call startDrawing, which reads
 * the start position and runs a two-second linear animator from 0 to 1. Each frame stores that
 * fraction in progress and invalidates; onDraw hands it to the drawer, then draws the end icon and
 * the start marker. The registered listener is told when the animator ends.
 */
package com.cyveren.running.runrecord.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.widget.RunTrailLineDrawer;

/**
 * Serves as both update and lifecycle listener for the single animator it creates.
 */
public class RunTrailLineView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {


    private ValueAnimator animator;
    private int viewWidth;
    private int viewHeight;
    private RunTrailLineDrawer trail;
    private Paint linePaint;
    private int strokeWidth;
    private float progress;
    private int drawIndex = 0;

    private Paint fillPaint;
    private OnDrawFinishListener drawFinishListener;
    /**
     * Side of the square the end bitmap is scaled into; initView replaces this 20 with 20dp
     * converted to pixels.
     */
    private int iconSize = 20;
    private Bitmap endBitmap;
    private Rect dstRect;
    private Rect srcRect;
    /**
     * Holds x at index 0 and y at index 1, as drawStartPoint reads it; null until startDrawing, so
     * no start marker appears before then.
     */
    private float[] startPoint;
    private Bitmap startBitmap;
    /**
     * Refreshed from the drawer on every onDraw before the end icon is placed.
     */
    private float currentPosition[];

    public RunTrailLineView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }


    public RunTrailLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public RunTrailLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }


    private void initView(Context context) {
        // The dp conversions run before initPaints so the stroke width it applies is already in
        // pixels.
        strokeWidth = ScreenUtils.dp2px(context, 5f);
        iconSize = ScreenUtils.dp2px(context, 20f);
        this.trail = new RunTrailLineDrawer();

        initPaints();
        initExtras();
        loadBitmaps(context);
    }

    private void drawTrail(Canvas canvas) {
        if (trail != null) {
            trail.onDrawPath(canvas, linePaint, progress);
        }
    }

    private void loadBitmaps(Context context) {
        endBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_run_end1);
        // Placeholder only: drawEndIcon resets this rectangle before every draw, so these 20-pixel
        // bounds never reach the canvas.
        dstRect = new Rect(0, 0, 20, 20);
        // Spans the whole bitmap, so the entire image is scaled into dstRect.
        srcRect = new Rect(0, 0, endBitmap.getWidth(), endBitmap.getHeight());
        startBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.start_point_marker_icon);

    }


    private void drawStartPoint(Canvas canvas) {
        if (startPoint != null && startBitmap != null) {
            // Integer halves centre the bitmap on the point; a 40x60 bitmap at (100, 200) gets its
            // top-left corner at (80, 170).
            canvas.drawBitmap(startBitmap, startPoint[0] - startBitmap.getWidth() / 2, startPoint[1] - startBitmap.getHeight() / 2, linePaint);
        }
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setTypeface(Typeface.DEFAULT);
        linePaint.setStyle(Paint.Style.STROKE);

        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // Rounds the joints between path segments with a radius of up to 200 pixels, so the route
        // is drawn as smooth curves.
        CornerPathEffect effect = new CornerPathEffect(200);
        linePaint.setPathEffect(effect);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

    }


    private void drawEndIcon(Canvas canvas) {
        if (currentPosition != null) {

            if (dstRect == null) {
                // Centres an iconSize square on the point; with iconSize 60 and a point at (100,
                // 200) the bounds are (70, 170, 130, 230).
                dstRect = new Rect((int) (currentPosition[0] - iconSize / 2),
                        (int) (currentPosition[1] - iconSize / 2),
                        (int) (currentPosition[0] + iconSize / 2),
                        (int) (currentPosition[1] + iconSize / 2));
            } else {
                dstRect.set((int) (currentPosition[0] - iconSize / 2),
                        (int) (currentPosition[1] - iconSize / 2),
                        (int) (currentPosition[0] + iconSize / 2),
                        (int) (currentPosition[1] + iconSize / 2));
            }
            canvas.drawBitmap(endBitmap, srcRect, dstRect, linePaint);
        }
    }


    private void initExtras() {

    }


    private void startAnimator() {
        // Built once; later calls reuse it, and start() replays it from 0.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
            animator.addListener(this);
        }
        animator.start();

    }

    public void reset() {
        drawIndex = 0;
    }


    /**
     * Null points are dropped; the type is passed to the drawer unchanged.
     */
    public void addPoint(Point point, int type) {
        if (point != null) {
            trail.putData(point, type);
        }
    }

    public void startDrawing() {

        if (trail != null) {
            // The start position is taken from the trail at this moment, so this should follow the
            // addPoint calls.
            startPoint = trail.getStartPos();
        }

        startAnimator();
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (drawFinishListener != null) {
            // Android also calls this after a cancel, so the listener fires then too.
            drawFinishListener.onDrawFinish();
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
        // Fraction from 0 to 1 that drawTrail passes to the drawer.
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until onSizeChanged has reported a non-zero size.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        drawTrail(canvas);
        if (trail != null) {
            currentPosition = trail.getEndCirclePos();
            drawEndIcon(canvas);
        }

        // Drawn last so the start marker sits above the trail and the end icon.
        drawStartPoint(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public interface OnDrawFinishListener {
        void onDrawFinish();
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setmDelegate(OnDrawFinishListener listener) {
        this.drawFinishListener = listener;

    }


}
