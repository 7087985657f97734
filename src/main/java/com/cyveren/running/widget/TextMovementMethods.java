/*
 * Turns touches on a TextView's text into clicks on TextClickSpans. On down it finds the span
 * under the finger, presses it and selects its text; on up it clicks and releases that span. Every
 * event is then passed to Touch.onTouchEvent, whose result is returned. isSpanClick records
 * whether the last down hit a span and can be read back.
 */
package com.cyveren.running.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * @描述 文字点击事件
 */
public class TextMovementMethods extends LinkMovementMethod {
    /**
     * Span found under the finger on ACTION_DOWN. It is held until it is fired by up or by any
     * other non-move action, or until the gesture is cancelled.
     */
    private TextClickSpans mTextClickSpan;
    /**
     * Set on each down: true if a span was under the finger, false otherwise. It is not reset on
     * up.
     */
    private boolean isSpanClick;

    public boolean isSpanClick() {
        return isSpanClick;
    }

    public void setSpanClick(boolean spanClick) {
        isSpanClick = spanClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null) {
                setSpanClick(true);
                mTextClickSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer
                        .getSpanEnd(mTextClickSpan));
            } else {
                setSpanClick(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Moves are ignored, so the span captured on down is still clicked on up even if the
            // finger has left it.
            if (mTextClickSpan != null) {
                mTextClickSpan.onClick(widget);
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            Selection.removeSelection(buffer);
        } else {
            // Actions other than down, move and up are handled the same as up, except that
            // ACTION_CANCEL releases the span without clicking it.
            if (mTextClickSpan != null) {
                if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                    mTextClickSpan.onClick(widget);
                }
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            Selection.removeSelection(buffer);

        }
        return Touch.onTouchEvent(widget, buffer, event);
    }


    /**
     * Maps the touch to a character offset. It subtracts the total left and top padding, adds the
     * scroll offsets, then finds the line at that y and the offset nearest x on that line. With a
     * top padding of 10, scrollY 50 and a touch at y 30, the line lookup uses y 70. The first span
     * covering that offset is returned, or null if there is none.
     */
    private TextClickSpans getTextSpan(TextView widget, Spannable spannable, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        //找到点击的文字的开始
        int off = layout.getOffsetForHorizontal(line, x);
        final TextClickSpans[] link = spannable.getSpans(off, off, TextClickSpans.class);
        TextClickSpans linkSpan = null;

        if (link.length > 0) {
            linkSpan = link[0];
        }
        return linkSpan;
    }
}
