// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout): the last child is the surface, the
// first child the bottom view on the right; dragging the surface left reveals the bottom view, and it
// settles open or closed.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub handles only a bottom view on the right, which it reveals by translating the surface;
 * the library's SwipeLayout also supports left, top and bottom drag edges and show modes.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * This listener declares only onOpen and onClose, while the library's SwipeListener also
     * declares onStartOpen, onStartClose, onUpdate and onHandRelease, which real implementations
     * must provide.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private boolean mRightSwipeEnabled = true;
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;
    private final int mTouchSlop;
    private final List<SwipeListener> mListeners = new ArrayList<>();

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
    }

    public boolean isRightSwipeEnabled() {
        return mRightSwipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null || !mRightSwipeEnabled) {
            return;
        }
        moveSurface(-bottom.getWidth(), smooth);
        if (!mOpen) {
            mOpen = true;
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close(boolean smooth) {
        if (getSurfaceView() == null) {
            return;
        }
        moveSurface(0, smooth);
        if (mOpen) {
            mOpen = false;
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onClose(this);
            }
        }
    }

    private void moveSurface(float translationX, boolean smooth) {
        View surface = getSurfaceView();
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(translationX).setDuration(200).start();
        } else {
            surface.setTranslationX(translationX);
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            // The bottom view sits against the right edge, under the surface.
            int w = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - w, bottomView.getTop(), getWidth(), bottomView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRightSwipeEnabled || getBottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartTranslation = getSurfaceView().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRightSwipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        int max = getBottomView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mStartTranslation = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = Math.max(-max, Math.min(0, mStartTranslation + ev.getX() - mDownX));
                getSurfaceView().setTranslationX(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (getSurfaceView().getTranslationX() < -max / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
