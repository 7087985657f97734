/*
 * ViewPager that reports a move as unhandled when the finger has travelled farther vertically than
 * horizontally since the press. The superclass still processes every event first; only the
 * returned result changes.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

    }

    private float mDownX, mDownY;
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {

        // The superclass runs before the direction check, so the paging logic sees every event
        // whatever the outcome.
        boolean b = super.onTouchEvent(ev);

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                mDownY = ev.getY();

                mDownX = ev.getX();

                break;

            case MotionEvent.ACTION_MOVE:

                float disY = Math.abs(ev.getY() - mDownY);

                float disX = Math.abs(ev.getX() - mDownX);

                // Example: a press at (100,100) and a move to (110,140) give disY 40, disX 10 and
                // dis 30, so false is returned; equal distances keep the superclass result.
                float dis = disY - disX;

                if (dis > 0) {

                    b = false;

                }

                break;

        }
        return b;
    }
}
