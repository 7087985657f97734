/*
 * Builds its single scroll child in code: a vertical column whose first child is a frame holding
 * the zoom view beneath the header view, followed by one content view. Touch handling tracks the
 * last finger y; while scrolled to 0, downward drags grow the frame's height by half the finger
 * movement and consume the events, and on release an animator returns it to the resting height
 * saved by setHeaderLayoutParams. Until that resting height is a positive pixel value, touches get
 * plain ScrollView behaviour.
 */
package com.cyveren.running.common.widget.scalescrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a picture header: the zoom view (picture) lies under the header view, and the
 * scroll content follows below. Pulling down while scrolled to the top stretches the header
 * (the picture grows); on release it springs back.
 */
public class PullToZoomScrollViewEx extends ScrollView {
    /**
     * Divisor for finger movement: a 40 px drag grows the header by 20 px.
     */
    private static final float FRICTION = 2.0f;
    private final LinearLayout mRoot;
    private final FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mHeaderView;
    private View mContentView;
    /**
     * Resting header height in px; it stays 0, which disables zooming, until setHeaderLayoutParams
     * receives a positive height (WRAP_CONTENT and MATCH_PARENT are negative).
     */
    private int mHeaderHeight;
    private float mLastY = -1;
    private boolean mZooming;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The column fills at least the viewport, and the overscroll glow is off because a pull at
        // the top is shown by stretching the header instead.
        setFillViewport(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRoot.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 puts the zoom view beneath any header view, since FrameLayout draws later
        // children on top.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRoot.removeView(mContentView);
        }
        mContentView = contentView;
        // Appended after the header frame, which the constructor added first, so the content
        // always sits below the header.
        mRoot.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets the header's resting size. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive with no recorded down, for example when the down went to a
                // child, so tracking starts here and this first step has dy 0.
                if (mLastY < 0) {
                    mLastY = ev.getY();
                }
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Once stretched, upward moves shrink the header too: resting 300 and current 320,
                // a 30 px upward move gives 320 - 15 = 305; a further upward move clamps to 300,
                // clears mZooming and lets the ScrollView scroll again.
                if (mHeaderHeight > 0 && getScrollY() == 0 && (dy > 0 || mZooming)) {
                    ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
                    int height = Math.max(mHeaderHeight, (int) (params.height + dy / FRICTION));
                    mZooming = height > mHeaderHeight;
                    params.height = height;
                    mHeaderContainer.setLayoutParams(params);
                    // Consuming the move keeps the ScrollView from scrolling while the header is
                    // stretched.
                    if (mZooming) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // Only a stretched header needs the spring back; otherwise the release goes to
                // ScrollView for flinging.
                if (mZooming) {
                    mZooming = false;
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        final ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // Animates from the current height to the resting one over 200 ms, writing each value into
        // the same LayoutParams object and reapplying it so the frame lays out again.
        ValueAnimator animator = ValueAnimator.ofInt(params.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
