// Stand-in for WheelView (com.wx.wheelview.widget.WheelView): a vertical wheel showing wheelSize items
// from its adapter with the selected one in the middle. It follows drags when enabled, scrolls to a
// position on request, and draws in the chosen skin (Holo: two border lines; Common: a shaded band).
package com.wx.wheelview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        /** 0 (transparent) leaves the background undrawn and the text in the default colours. */
        public int backgroundColor;
        public int textColor;
        public int selectedTextColor;
    }

    private ArrayWheelAdapter<T> mAdapter;
    private final List<T> mData = new ArrayList<>();
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private int mSelection;
    private float mOffset;
    private float mLastY;
    private ValueAnimator mAnimator;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSkinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        mAdapter.setData(mData);
        invalidate();
    }

    public void setWheelData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.setData(mData);
        }
        if (mSelection >= mData.size()) {
            mSelection = 0;
        }
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidate();
    }

    /** The number of items shown at once; it is made odd so one item sits in the middle. */
    public void setWheelSize(int wheelSize) {
        // An even size is quietly raised by one here, whereas WheelView throws an exception when
        // given an even wheel size.
        mWheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        requestLayout();
    }

    public void setSelection(int selection) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mSelection = Math.max(0, Math.min(selection, Math.max(0, getWheelCount() - 1)));
        mOffset = 0;
        invalidate();
    }

    public T getSelectionItem() {
        return mSelection < mData.size() ? mData.get(mSelection) : null;
    }

    public int getWheelCount() {
        return mData.size();
    }

    /** Scrolls the wheel to the position with an animation, ending with it selected. */
    public void smoothScrollToPosition(int position) {
        final int target = Math.max(0, Math.min(position, Math.max(0, getWheelCount() - 1)));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int from = mSelection;
        mAnimator = ValueAnimator.ofFloat(from, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mSelection = Math.round(value);
                mOffset = (mSelection - value) * itemHeight();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private float itemHeight() {
        return mTextPaint.getTextSize() * 2.4f;
    }

    private String textAt(int index) {
        if (mAdapter != null && index < mAdapter.getCount()) {
            return mAdapter.getText(index);
        }
        T item = mData.get(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * mWheelSize);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (mStyle.backgroundColor != 0) {
            canvas.drawColor(mStyle.backgroundColor);
        }
        if (mSkin == Skin.Holo) {
            mSkinPaint.setColor(0xff83cde6);
            mSkinPaint.setStrokeWidth(3);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mSkinPaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mSkinPaint);
        } else if (mSkin == Skin.Common) {
            mSkinPaint.setColor(0xfff0f0f0);
            canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, mSkinPaint);
        }
        int half = mWheelSize / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelection + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            boolean selected = Math.abs(y - centerY) < itemHeight / 2;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            mTextPaint.setColor(color != 0 ? color : (selected ? 0xff000000 : 0xff888888));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(textAt(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float itemHeight = itemHeight();
                while (mOffset > itemHeight / 2 && mSelection > 0) {
                    mSelection--;
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2 && mSelection < mData.size() - 1) {
                    mSelection++;
                    mOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
