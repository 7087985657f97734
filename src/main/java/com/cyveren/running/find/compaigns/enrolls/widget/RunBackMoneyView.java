/*
 * Draws a half-circle progress gauge with tick marks, a triangle marker and a round avatar that
 * moves along the arc. onMeasure forces the height to half the width, onSizeChanged derives
 * radius, and onDraw paints the background arc, progress arc, triangle, ticks and avatar in that
 * order about a pivot at the bottom centre, raised by strokeWidth. A single ValueAnimator runs
 * fraction from 0 to 1 over 1200 ms and each update redraws, so the filled length and the avatar
 * angle grow with fraction times percent/100. drawProgressArc fills progressPos and progressTan,
 * which drawTriangle reads afterwards.
 */
package com.cyveren.running.find.compaigns.enrolls.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

import android.util.Log;

public class RunBackMoneyView extends View implements ValueAnimator.AnimatorUpdateListener {
    //----------- 外部尺寸配置参数 ---------
    private int outerPadding; //刻度线长度，也计入外侧留白
    private int smallStrokeWidth; //刻度线宽
    private int tickInset;  //所有刻度起始位置到外圆的大距离
    private int tickCount;//刻度总数量
    private int backgroundColor; //背景弧颜色
    private int progressColor; //进度弧及刻度颜色
    private int strokeWidth;//弧宽
    private int circleRadius;//用户头像的半径

    /**
     * Created on the first start and reused afterwards; see startAnimation.
     */
    private ValueAnimator animator;

    private Drawable indicatorDrawable;//当前数字指示器

    //----------- 默认配置参数 ---------
    private final static int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#33333333");
    private final static int DEFAULT_PROGRESS_COLOR = Color.parseColor("#ffffff");


    //----------- 测量尺寸和计算数据 ---------
    private int viewWidth;//控件宽
    private int viewHeight;//控件高
    private int tickStartOffset;//刻度外端超出弧半径的距离
    private int radius;

    private Paint tickPaint;

    private Paint avatarPaint;

    private Bitmap avatarBitmap; //头像
    /**
     * Loaded from a drawable resource on the first drawTriangle and kept.
     */
    private Bitmap triangleBitmap;
    private int avatarWidth;
    private int avatarHeight;

    private int triangleWidth;
    private int triangleHeight;

    private Paint arcPaint;
    /**
     * Background arc, built once for the first non-zero size and then reused.
     */
    private Path arcPath;

    //进度动画的属性和Path需要
    private Path progressPath;   //当前进度的path  这个Path在动画持续不断的改变
    private PathMeasure pathMeasure; //用来取当前进度的path的
    private float pathLength; //总长度

    private float[] progressTan;
    private float[] progressPos;
    private float segmentDistance; //截取的当前进度的距离

    private float fraction = 0; //动画进度，0-1

    private float startFraction = 0; //截取的起始距离
    private float endFraction = 0;
    private float percent = 10;//当前是百分制

    private Matrix matrix;
    private float rotationAngle; //旋转角度
    private float indicatorAngle; //当前角度

    private int savedCircleRadius; //初始头像半径

    public RunBackMoneyView(Context context) {
        this(context, null);
    }

    public RunBackMoneyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunBackMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickCount = 13;
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        progressColor = DEFAULT_PROGRESS_COLOR;
        progressPath = new Path();
        matrix = new Matrix();
        // Attributes are read by position in the RunBackMoneyView styleable, each falling back to
        // a dp default when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RunBackMoneyView, defStyleAttr, 0);
        outerPadding = ta.getDimensionPixelSize(0, ScreenUtils.dp2px(context, 8));
        smallStrokeWidth = ta.getDimensionPixelSize(1, ScreenUtils.dp2px(context, 1));
        tickInset = ta.getDimensionPixelSize(2, ScreenUtils.dp2px(context, 5));
        tickCount = ta.getInt(3, 13);
        backgroundColor = ta.getColor(4, DEFAULT_BACKGROUND_COLOR);
        progressColor = ta.getColor(5, DEFAULT_PROGRESS_COLOR);
        strokeWidth = ta.getDimensionPixelSize(6, ScreenUtils.dp2px(context, 12));
        circleRadius = ta.getDimensionPixelSize(7, ScreenUtils.dp2px(context, 15));
        indicatorDrawable = ta.getDrawable(8);
        // Distance from radius to the outer tick end; the defaults give 8 dp + 5 dp = 13 dp.
        tickStartOffset = outerPadding + tickInset;
        savedCircleRadius = circleRadius;
        ta.recycle();
        initPaints(context);
    }


    private void initPaints(Context context) {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint = new Paint();
        tickPaint.setStrokeWidth(smallStrokeWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(progressColor);

        avatarPaint = new Paint();
        avatarPaint.setAntiAlias(true);
        avatarPaint.setColor(progressColor);
        avatarPaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));
        avatarPaint.setShadowLayer(4, 4, 4, Color.parseColor("#000000"));
        avatarPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The bounding box is a square of half-side radius - strokeWidth centred on (viewWidth/2,
     * viewHeight - strokeWidth), and the 180° sweep from 180° traces the upper half from left to
     * right. With 400x200, tickStartOffset 13, strokeWidth 12 and no padding, radius is 187 and
     * the box runs from 25,13 to 375,363, a circle of radius 175 about (200,188).
     */
    private void buildArcPath() {
        if (viewWidth == 0 || viewHeight == 0 || arcPath != null) {
            return;
        }
        arcPath = new Path();
        if (viewWidth < viewHeight) {
            throw new RuntimeException("尺寸设置错误!!!");
        }
        arcPath.addArc(
                new RectF(viewWidth / 2 - radius + strokeWidth,
                        viewHeight - radius,
                        viewWidth / 2 + radius - strokeWidth,
                        viewHeight + radius - strokeWidth * 2),
                180,
                180);
    }


    /**
     * Draws tickCount equal horizontal strokes at the left end, each from radius + tickStartOffset
     * to radius + tickInset left of the pivot, and rotates the canvas by step about the pivot
     * between them; save and restore undo the total rotation. With 13 ticks the step is 180/12 =
     * 15°, so they cover 0° to 180°.
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        float step = 180f / (tickCount - 1);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(viewWidth / 2 - tickStartOffset - radius, viewHeight - strokeWidth,
                    viewWidth / 2 - tickInset - radius, viewHeight - strokeWidth,
                    tickPaint);
            canvas.rotate(step, viewWidth / 2, viewHeight - strokeWidth);
        }
        canvas.restore();
    }

    /**
     * 开始动画，避免重复构造新的ValueAnimator
     */
    public void startAnimation() {
        // A running animation is not restarted, so a new percent takes effect in the frames still
        // to come; a finished one replays from 0.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(1200);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
            animator.start();
        } else {
            if (!animator.isRunning()) {
                animator.start();
            }
        }
    }

    /**
     * 设置当前进度及头像，按百分比
     *
     * @param percent
     */
    public void setPercentWithAvatar(float percent, Bitmap bitmap) {
        // Out-of-range values are clamped to 0..100, unlike setCurrentPercentWithAnim, which
        // ignores them.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        this.percent = percent;
        avatarBitmap = bitmap;
        // bitmap must be non-null because its size is read here; drawAvatar later scales it to the
        // avatar circle.
        this.avatarWidth = avatarBitmap.getWidth();
        this.avatarHeight = avatarBitmap.getHeight();
        startAnimation();
    }

    protected void drawBackgroundArc(Canvas canvas) {
        arcPaint.setColor(backgroundColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setShadowLayer(0, 5, 5, Color.parseColor("#000000"));
        if (arcPath == null) {
            buildArcPath();
        }
        canvas.drawPath(arcPath, arcPaint);
    }

    protected void drawProgressArc(Canvas canvas) {
        // The measured path repeats the background arc's geometry and is built once, along with
        // its length and the two output arrays.
        if (pathMeasure == null) {
            Path path = new Path();
            path.lineTo(0, 0);
            if (viewWidth < viewHeight) {
                throw new RuntimeException("尺寸设置错误!!!");
            }
            path.addArc(
                    new RectF(viewWidth / 2 - radius + strokeWidth,
                            viewHeight - radius,
                            viewWidth / 2 + radius - strokeWidth,
                            viewHeight + radius - strokeWidth * 2),
                    180,
                    180);
            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();
            progressPos = new float[2];
            progressTan = new float[2];
        }
        progressPath.reset();
        // Filled length is fraction × percent/100 of the arc: at percent 50, halfway through the
        // animation, 0.5 × 0.5 gives a quarter of pathLength. startFraction stays 0, so the
        // segment always begins at the left end.
        segmentDistance = fraction * pathLength * percent / 100;
        pathMeasure.getSegment(startFraction, segmentDistance, progressPath, true);
        // progressPos receives the position and progressTan receives the tangent. drawTriangle
        // needs both, so this method must run before it.
        pathMeasure.getPosTan(segmentDistance, progressPos, progressTan);
        arcPaint.setColor(progressColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setShadowLayer(0, 5, 5, Color.parseColor("#000000"));
        canvas.drawPath(progressPath, arcPaint);
    }

    /**
     * Draws the marker image scaled by 1.5 at the left end of the gauge, rotated about the pivot
     * by the progress angle plus 5°. It returns early until drawProgressArc has filled progressPos
     * and progressTan, and whenever no indicator drawable was set in the attributes;
     * indicatorAngle from the tangent is only logged.
     */
    protected void drawTriangle(Canvas canvas) {
        if (triangleBitmap == null) {
            triangleBitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.icon_run_campaign_triangle)).getBitmap();
            triangleHeight = triangleBitmap.getHeight();
            triangleWidth = triangleBitmap.getWidth();
        }
        if (triangleWidth == 0 || triangleHeight == 0 || triangleBitmap == null) {
            return;
        }
        if (progressPos == null || progressTan == null || indicatorDrawable == null) {
            return;
        }

        indicatorAngle = (float) (Math.atan2(progressTan[1], progressTan[0]) * 180 / Math.PI);


        Log.d("RunBack", "角度:" + indicatorAngle);
        canvas.save();
        //设置角度
        rotationAngle = fraction * 180 * percent / 100;
        Matrix m = new Matrix();
        m.setScale(1.5f, 1.5f);
        Bitmap bitmap = Bitmap.createBitmap(triangleBitmap, 0, 0, triangleWidth, triangleHeight, m, true);

        canvas.rotate(rotationAngle + 5, viewWidth / 2, viewHeight - strokeWidth);//以底部中心为旋转点
        canvas.drawBitmap(bitmap, viewWidth / 2 - radius, viewHeight - strokeWidth, null);

        canvas.restore();
    }

    /**
     * Draws the avatar outline and then the scaled avatar over it at the left end, both rotated
     * about the pivot by the progress angle.
     */
    protected void drawAvatar(Canvas canvas) {
        if (avatarPaint == null || avatarBitmap == null || avatarWidth == 0) {
            return;
        }
        // Scales the avatar width to the circle's diameter: circleRadius 15 on a 100 px wide
        // avatar gives 0.3, so 30 px.
        float scaleSize = circleRadius * 2f / avatarWidth;
        if (scaleSize < 0.001f) {
            return;
        }
        canvas.save();
        //设置角度
        rotationAngle = fraction * 180 * percent / 100;
        canvas.rotate(rotationAngle, viewWidth / 2, viewHeight - strokeWidth);//以底部中心为旋转点
        // Integer arithmetic places both parts: with circleRadius 15 the outline is centred 15*2/3
        // = 10 px left of radius and the bitmap starts 15*10/6 = 25 px left, so a 30 px square
        // bitmap spans exactly the outline's width, with its top circleRadius above the pivot
        // line.
        canvas.drawCircle(viewWidth / 2 - radius - circleRadius * 2 / 3, viewHeight - strokeWidth, circleRadius, avatarPaint);
        Matrix m = new Matrix();
        m.setScale(scaleSize, scaleSize);
        Bitmap bitmap = Bitmap.createBitmap(avatarBitmap, 0, 0, avatarWidth, avatarHeight, m, true);
        canvas.drawBitmap(bitmap, viewWidth / 2 - radius - circleRadius * 10 / 6, viewHeight - strokeWidth - circleRadius, null);
        canvas.restore();
    }

    /**
     * Each animator frame copies the current value into fraction and asks for a redraw, so onDraw
     * recomputes the segment and angles.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animator.getAnimatedValue();
        Log.d("AnimResult", "Value:" + fraction);
        invalidate();
    }

    /**
     * Skips drawing until onSizeChanged has supplied a size. drawProgressArc must run before
     * drawTriangle because it fills the arrays the triangle checks; the ticks and then the avatar
     * are painted after the arcs, over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);
        drawTriangle(canvas);
        drawTicks(canvas);
        drawAvatar(canvas);

    }

    /**
     * Width comes from the parent's spec and height is always half of it, both made exact, so a
     * 400 px width measures as 400x200 and the width-not-less-than-height check in the arc
     * builders holds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width / 2;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The smaller side less tickStartOffset and the top padding, which leaves room for the
        // ticks above the arc; height 200, offset 13 and no padding give 187.
        radius = Math.min(w, h) - tickStartOffset - getPaddingTop();
    }

    /**
     * 设置当前进度，按百分比
     *
     * @param currentPercent
     */
    public void setCurrentPercent(float currentPercent) {
        if (currentPercent < 0) {
            currentPercent = 0;
        }
        if (currentPercent > 100) {
            currentPercent = 100;
        }
        this.percent = currentPercent;
        // Setting fraction to 1 draws the final state at once; a running animator still overwrites
        // fraction on its next frame.
        fraction = 1;
        invalidate();
    }

    /**
     * 设置当前进度，按百分比
     *
     * @param currentPercent
     */
    public void setCurrentPercentWithAnim(float currentPercent) {
        // Values outside 0..100 are ignored, leaving percent and the animation unchanged.
        if (currentPercent < 0) {
            return;
        }
        if (currentPercent > 100) {
            return;
        }
        this.percent = currentPercent;
        startAnimation();
    }
}
