/*
 * Moves the attached RelativeLayout up and down by rewriting its CoordinatorLayout top margin
 * during a vertical nested scroll, so the container slides out while content scrolls up and slides
 * back when it scrolls down. The framework callbacks at the bottom cast the child and forward to
 * the handle methods, and only the pre-scroll handler changes the margin. Collapsing follows each
 * dy directly and is clamped at -maxTopOffset, while expanding runs one reused 400 ms animator
 * from the current margin to 0. Both paths share the animator and the isExpanded flag, and a new
 * upward scroll cancels a running expansion.
 */
package com.cyveren.running.dynamiclist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyveren.running.common.utils.ScreenUtils;

public class DynamicTopContainerBehavior extends CoordinatorLayout.Behavior implements ValueAnimator.AnimatorUpdateListener{

    /**
     * Set true when the expand animation lands on 0 and false when a collapse is clamped at the
     * limit.
     */
    private boolean isExpanded = true;
    /**
     * Child's scrollY captured when a vertical nested scroll is accepted.
     */
    private int lastScrollY;
    /**
     * Created lazily on the first downward scroll and reused afterwards; its start value is reset
     * before each run.
     */
    private ValueAnimator animator;
    /**
     * Static, so every instance shares the value written by the latest XML-inflated behavior,
     * which sets it from ScreenUtils.dp2px(context, 44.0F).
     */
    private static int maxTopOffset = 0;

    /**
     * Leaves maxTopOffset at whatever value it already holds.
     */
    public DynamicTopContainerBehavior(){
    }

    public DynamicTopContainerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTopOffset = ScreenUtils.dp2px(context, 44.0F);
    }

    /**
     * Logs and defers to the base behavior; the margin does not react to scroll that the target
     * has already consumed.
     */
    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e("DynamicTab" , "onNestedScroll>dx" + dxConsumed + "dy" + dyConsumed
                + "DXConsumed:" + dxUnconsumed + "DYConsumed:" + dyConsumed);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, final RelativeLayout child, View target, int dx, final int dy, int[] consumed) {
        //在目标滑动之前调整容器的topMargin：下滑时以动画展开到0，上滑时按dy收起，最多收起maxTopOffset
        Log.e("DynamicTab" , "onNestedPreScroll()>dx" + dx + "dy" + dy);
        if (dy < 0) {
            if (animator == null) {
                // The range given here is replaced by setIntValues before every start.
                animator = ValueAnimator.ofInt(-maxTopOffset, 0);
                animator.setDuration(400);
                // This listener keeps the child from the first call, so every later run animates
                // that same view.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        params.topMargin = (int) animation.getAnimatedValue();
                        if (params.topMargin == 0) {
                            isExpanded = true;
                        }
                        child.setLayoutParams(params);
                    }
                });
            }

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Restarts from the current margin: at -60 the animation runs from -60 to 0 in the
            // fixed 400 ms.
            animator.setIntValues(params.topMargin, 0);
            // Skips starting when already running or fully shown, so the stream of dy<0 events in
            // one gesture triggers one animation.
            if(!animator.isRunning() && params.topMargin != 0){
                animator.start();
            }
        } else if (dy > 0) { //上滑
            if (animator != null && animator.isRunning()) {
                // Stops the expansion so it does not overwrite the margin set below.
                animator.cancel();
            }
            //按dy收起容器,不超过maxTopOffset
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Say maxTopOffset is 132: from 0, dy 30 gives -30; later, from -120, dy 30 gives
            // -150, which is clamped to -132.
            params.topMargin -= dy;
            if (params.topMargin < -maxTopOffset) {
                params.topMargin = -maxTopOffset;
                isExpanded = false;
            }
            child.setLayoutParams(params);
        }
        // consumed is left untouched, so the target still scrolls by the full dy alongside the
        // moving container.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public boolean handleStartNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // 开始滑动
        if (child.getVisibility() == View.VISIBLE) {
            lastScrollY = child.getScrollY();
        }
        // Accepting only vertical scrolls is what makes the pre-scroll and scroll callbacks arrive
        // for this child.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Empty; margin updates come from the anonymous listener registered on the animator.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The behavior must be attached to a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        handleNestedPreScroll(coordinatorLayout, (RelativeLayout) child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, (RelativeLayout) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return handleStartNestedScroll(coordinatorLayout, (RelativeLayout) child, directTargetChild, target, nestedScrollAxes);
    }
}
