/*
 * Lets the children at indices 2, 3 and 4 be dragged around inside this FrameLayout, kept within
 * its bounds, once dragging is switched on. Touch events go to a ViewDragHelper, which asks the
 * inner callback which view may be captured and how far it may move. Each drop position is stored
 * per marker and reapplied after every layout pass, so a later layout doesn't return the markers
 * to where the layout put them. resetMarkerPositions clears those stored positions.
 */
package com.yancy.imageselector.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MarkersLayer extends FrameLayout{
    private View firstMarker;
    private View secondMarker;
    private View thirdMarker;

    /**
     * Overwritten with the newest left and top on every drag step; this class never reads it back.
     */
    private int[] draggedPosition = new int[2];//0左边，1顶部
    /**
     * Keyed by marker view. put replaces that marker's earlier entry, so only its latest position
     * is reapplied.
     */
    private final Map<View, int[]> markerPositions = new HashMap<>();
    /**
     * Starts false, so tryCaptureView refuses every child until setmDragable(true) is called.
     */
    private boolean dragEnabled = false;
    private ViewDragHelper dragHelper;

    public MarkersLayer(Context context) {
        this(context,null);
    }

    public MarkersLayer(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarkersLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this,1.0f,new ViewDragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // Returns true while a settle animation is still moving a view; invalidate triggers
        // another computeScroll on the next frame.
        if (dragHelper.continueSettling(true)) {
            //继续滑动直到停止
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Markers are found by position, not id. The layout needs at least five children; if there
        // are fewer, getChildAt returns null and that marker can never be captured.
        firstMarker = getChildAt(2);
        secondMarker = getChildAt(3);
        thirdMarker = getChildAt(4);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super has placed every child, so stored positions win. Example: stored {40,
        // 120} for a 60×30 marker gives layout(40, 120, 100, 150).
        for (Map.Entry<View, int[]> entry : markerPositions.entrySet()) {
            View marker = entry.getKey();
            int[] position = entry.getValue();
            marker.layout(position[0], position[1],
                    position[0] + marker.getMeasuredWidth(), position[1] + marker.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true claims the gesture from ACTION_DOWN, so the helper receives the MOVE and
        // UP events that follow.
        return true;
    }

    public void setmDragable(boolean dragble){
        dragEnabled = dragble;
    }

    /**
     * Forgets where markers were dragged, so that a newly chosen placement takes effect.
     */
    public void resetMarkerPositions(){
        markerPositions.clear();
        // With the map empty, the next onLayout leaves every marker where super.onLayout puts it.
        requestLayout();
    }


    private class ViewDragCallback extends ViewDragHelper.Callback {

        /**
         * 水平移动拖拽范围内
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within 0 to width minus child width. For a 500 px layer and a 100 px
            // marker, a request of 470 becomes 450.
            if (left < 0)
                left = 0;

            else if (left > (getWidth() - child.getWidth()))
                left = getWidth() - child.getWidth();

            return left;
        }

        /**
         * 竖直移动拖拽范围内
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Same clamp on the vertical axis, using the layer height and the child height.
            if (top < 0)
                top = 0;

            else if (top > (getHeight() - child.getHeight()))
                top = getHeight() - child.getHeight();

            return top;
        }

        /**
         * 视图位置改变的回调
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Log.e("MarkerLayer","left:"+left+"top:"+top+"dx:"+dx+"dy:"+dy);
            draggedPosition[0] = left;
            draggedPosition[1] = top;
            // This entry is what onLayout uses to put the marker back after any later layout
            // request.
            markerPositions.put(changedView, new int[]{left, top});
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        /**
         * 查找是否为被拖拽的视图
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A marker that was never found is null and never equals a real child, so it is simply
            // never captured.
            return dragEnabled && (firstMarker == child || secondMarker == child || thirdMarker == child);
        }

    }
}
