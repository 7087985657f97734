// Stand-in for SmartRefreshHeader's FlyRefreshHeader (com.scwang.smartrefresh:SmartRefreshHeader 1.x, not
// served): a header that draws a small paper plane which climbs with the pull and flies off while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws the paper plane itself as a white triangle. The triangle rises from the bottom with the
 * pull percent, capped at one, and moves right by half the view's width once refreshing starts,
 * whereas the library's header moves a separate fly view handed to it. onFinish drops the plane
 * back at once and returns 0, so the layout returns without waiting for any fly-off animation.
 */
public class FlyRefreshHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPlane = new Path();
    private float mPercent;
    private boolean mFlying;

    public FlyRefreshHeader(Context context) {
        this(context, null);
    }

    public FlyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) / 3f;
        if (size <= 0) {
            return;
        }
        float x = getWidth() / 4f + (mFlying ? getWidth() / 2f : 0f);
        float y = getHeight() - Math.min(mPercent, 1f) * (getHeight() - size);
        mPlane.reset();
        mPlane.moveTo(x, y);
        mPlane.lineTo(x + size, y - size / 2f);
        mPlane.lineTo(x + size / 3f, y - size / 6f);
        mPlane.close();
        canvas.drawPath(mPlane, mPaint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mPaint.setColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mFlying = true;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean isSuccess) {
        mFlying = false;
        mPercent = 0f;
        invalidate();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
