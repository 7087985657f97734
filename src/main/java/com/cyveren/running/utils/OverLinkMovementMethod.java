/*
 * Link movement method that can block drags on a TextView: while canScroll is false, move events
 * are consumed before reaching LinkMovementMethod, and all other events, such as taps on links,
 * pass through.
 */
package com.cyveren.running.utils;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    /**
     * Static, so one flag governs every TextView using this class; set it true to let moves
     * scroll.
     */
    public static boolean canScroll=false;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_MOVE&&canScroll){
            return super.onTouchEvent(widget, buffer, event);
        }else if (event.getAction()==MotionEvent.ACTION_MOVE&&!canScroll){

            return true;
        }else
        return super.onTouchEvent(widget, buffer, event);
    }

    private static OverLinkMovementMethod sInstance;
    /**
     * Returns a lazily created instance shared by all callers.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new OverLinkMovementMethod();

        return sInstance;
    }

}
