/*
 * A TextView that shows the time elapsed since a start date, counting up once per second on a
 * Timer thread. setStartDate sets the count; each tick formats it, posts the text to the UI thread
 * and adds one second. The timer stops when the view is detached and restarts when it is attached
 * again.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyveren.running.common.utils.DateUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RunGoneTimeView extends TextView {

    private Timer timer;
    private int elapsedSeconds;
    private String timeText = "00:00:00";

    public RunGoneTimeView(Context context) {
        super(context);
        startTimer();
    }

    public RunGoneTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startTimer();
    }

    public RunGoneTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startTimer();
    }

    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Shares the view's lock with setStartDate, so a new start date cannot land
                // between formatting and the increment.
                synchronized (RunGoneTimeView.this) {
                // A start date in the future gives a negative count, which is shown as zeros.
                if (elapsedSeconds <= 0) {
                    timeText = "00:00:00";
                } else {
                    timeText = DateUtils.formatDuration(elapsedSeconds);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        RunGoneTimeView.this.setText(timeText);
                    }
                });
                elapsedSeconds += 1;
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already started a timer, so only a reattach after a detach starts a
        // new one; the count pauses while the view is detached.
        if (timer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setStartDate(String startDate) {
        if (startDate != null) {
            Date d = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss");
            synchronized (this) {
                // A start 90 s ago gives 90; the int cast keeps whole seconds only.
                elapsedSeconds = (int) ((System.currentTimeMillis() - d.getTime()) / 1000);
            }
        }
    }
}
