/*
 * Draws the image clipped to a circle that fills the smaller side of the view, then an optional
 * border ring and a vip badge on top. Each setter redraws only when its value changes. onDraw
 * rebuilds the clip path on every pass so it follows the current size.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cyveren.running.common.constants.GlobalContants;

/**
 * Round avatar: the image is clipped to a circle, with an optional border ring, and a small "V"
 * badge at the lower right for vip users (setVip(1)).
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * This path is reused across draws and reset before each use, so circles from earlier sizes do
     * not pile up.
     */
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderColor = Color.WHITE;
    private int mBorderWidth;
    private int mVip;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBadgePaint.setColor(Color.parseColor("#FFB400"));
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setFakeBoldText(true);
    }

    public void setBorderColor(int borderColor) {
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor;
            invalidate();
        }
    }

    public void setBorderWidth(int borderWidth) {
        if (mBorderWidth != borderWidth) {
            mBorderWidth = borderWidth;
            invalidate();
        }
    }

    /** 1 shows the vip badge, anything else hides it. */
    public void setVip(int vip) {
        if (mVip != vip) {
            mVip = vip;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the border and badge drawn
        // after it are not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // Pulling the stroke in by half its width keeps the whole ring inside the circle:
            // radius 50 and width 4 put the stroke on radius 48, covering 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
        if (mVip == GlobalContants.IS_VIP) {
            // For a 100px view (radius 50), the badge has radius 15 and is centered at (85, 85),
            // reaching the view's edge at 100.
            float badge = radius * 0.3f;
            float bx = cx + radius * 0.7f;
            float by = cy + radius * 0.7f;
            canvas.drawCircle(bx, by, badge, mBadgePaint);
            mBadgeTextPaint.setTextSize(badge * 1.4f);
            Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the letter vertically on the badge's
            // center.
            canvas.drawText("V", bx, by - (metrics.ascent + metrics.descent) / 2, mBadgeTextPaint);
        }
    }
}
