/*
 * Shows a countdown to a target date-time as text that changes once a second. setEndData turns a
 * "yyyy-MM-dd HH:mm:ss" string into whole seconds left. A java.util.Timer thread takes one off
 * that count each second and builds the text with getDisplayString, and onDraw copies that text
 * into the TextView. Timer ticks and the lifecycle methods lock the view's own monitor. Detaching
 * cancels the timer; reattaching subtracts the time spent detached and starts a new timer, unless
 * the countdown already ended.
 */
package com.cyveren.running.find.marathonline.marathonlist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerView extends AppCompatTextView {
    /**
     * The live timer; null while detached or after the end callback stopped it. Each init replaces
     * it, and tasks from older timers compare against it to exit.
     */
    private Timer mTimer;
    /**
     * Latest text, written by the timer thread or setEndData and applied in onDraw.
     */
    private String mText;

    private String mPreText = "";
    private String mTimeText = "";
    private String mEndHintText = "";
    /**
     * Seconds left, kept at zero or above: getTimeInterval and onAttachedToWindow clamp it, and a
     * tick only counts down a non-zero value.
     */
    private long mTime;
    /*
    * 0000 1111  -----时分秒可见性
    * 1111 1111 可以全都可见
    * 1111 0000 不显示tim
    * 0000 1111 显示tim
    * 0000 0000 都不显示
    * */
    private int mVisibleTXT = 0xFF;
    /**
     * Masks tested against mVisibleTXT: a zero low nibble hides the time part, a zero high nibble
     * hides mPreText.
     */
    public static final int TIME_VISIBLE_BYTE = 0x0F;
    public static final int PRE_VISIBLE_BYTE = 0xF0;

    private TimeEndCallBack onTimeEndCallBack;
    /**
     * Set once the end callback is posted and the timer stopped, so reattaching does not restart
     * the count.
     */
    private boolean mEnded;
    /**
     * elapsedRealtime at the last detach, used to charge the detached time against mTime.
     */
    private long mDetachedAt;

    /**
     * Reused for every tick's text and cleared first each time.
     */
    private StringBuffer mCacheTimeBuffer = new StringBuffer();

    /**
     * Takes a mask built from PRE_VISIBLE_BYTE and TIME_VISIBLE_BYTE; it applies from the next
     * getDisplayString call.
     */
    public void setmVisible(int mVisibleTXT) {
        this.mVisibleTXT = mVisibleTXT;
    }

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ticking starts at once; until setEndData is called mTime is zero, so ticks take the end
        // branch.
        init();
    }

    /**
     * Parses in the default time zone and returns whole seconds from now to the target. A past
     * target or a parse failure gives 0; a target 90.4 s away gives 90.
     */
    public static long getTimeInterval(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        Date d2;
        long diff = 0;
        try {
            d1 = new Date();
            d2 = sdf.parse(time);

            long diffs = d2.getTime() - d1.getTime();
            long diffMinutes = diffs / (1000);
            diff = diffMinutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff < 0 ? 0 : diff;
    }

    /**
     * Builds mPreText followed by d天, hh小时, mm分 and ss秒. Day, hour and minute are skipped when
     * zero, seconds always show, and a count of 0 or less gives an empty time part. Example: 90061
     * gives 1 day with 3661 left, then 1 hour, 1 minute and 1 second, so "1天01小时01分01秒"; 3605
     * gives "01小时05秒". It also leaves the masked time part in mTimeText.
     */
    public synchronized String getDisplayString(long time) {
        //剩余时间  按需求以为变量接受
        long day = 0;
        long hour = 0;
        long min = 0;
        long second = 0;
        if (mCacheTimeBuffer == null) {
            mCacheTimeBuffer = new StringBuffer();
        } else {
            if (mCacheTimeBuffer.length() > 0) {
                mCacheTimeBuffer.delete(0, mCacheTimeBuffer.length());
            }
        }
        if (time > 0) {
            day = time / (24 * 3600); //一天86400秒
            hour = time % (24 * 3600) / 3600; //一小时3600秒
            min = time % 3600 / 60;
            second = time % 60;

            //拼接显示文本  有天拼接天  没天跳过
            if (day > 0) {
                mCacheTimeBuffer.append(String.format(Locale.CHINA, "%d天", day));
            }

            //是否有小时
            if (hour > 0) {
                mCacheTimeBuffer.append(String.format(Locale.CHINA, "%02d小时", hour));
            }

            //是否有分钟
            if (min > 0) {
                mCacheTimeBuffer.append(String.format(Locale.CHINA, "%02d分", min));
            }
            //秒不用判断  因为秒是一直存在的
            mCacheTimeBuffer.append(String.format(Locale.CHINA, "%02d秒", second));
            mTimeText = mCacheTimeBuffer.toString();
        } else {
            mTimeText = "";
        }

        /*
        * 0000 1111  -----时分秒可见性
        * 1111 1111 可以全都可见
        * 1111 0000 不显示tim
        * 0000 1111 显示tim
        * 0000 0000 都不显示
        * */
        String preText = mPreText;
        if ((mVisibleTXT & PRE_VISIBLE_BYTE) == 0) {
            preText = "";
        }

        if ((mVisibleTXT & TIME_VISIBLE_BYTE) == 0) {
            mTimeText = "";
        }
        return preText + mTimeText;
    }

    /**
     * Each call makes a fresh Timer that fires every 1000 ms with no delay, so its first run takes
     * a second off straight away.
     */
    public void init() {
        final Timer timer = new Timer();
        mTimer = timer;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (CountDownTimerView.this) {
                    // A task from a replaced or cancelled timer stops here instead of touching
                    // shared state.
                    if (mTimer != timer) {
                        return;
                    }
                    if (mTime == 0) {
                        // At zero the end hint wins if set; otherwise the text for zero, which is
                        // just the prefix when it is visible.
                        if (!TextUtils.isEmpty(mEndHintText)) {
                            mText = mEndHintText;
                        } else {
                            mText = getDisplayString(mTime);
                        }

                        // The callback is posted to the UI thread. The timer is stopped and mEnded
                        // set only when a callback exists; without one, ticks keep running at zero
                        // and redraw the same text.
                        if (onTimeEndCallBack != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onTimeEndCallBack.onTimeEnd();
                                }
                            });
                            mTimer.cancel();
                            mTimer = null;
                            mEnded = true;
                        }
                    } else {
                        mTime--;
                        mText = getDisplayString(mTime);
                    }
                    // Asks for a redraw from the timer thread; onDraw then copies mText into the
                    // view.
                    postInvalidate();
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setText(mText);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer == null && !mEnded) {
            // Example: 120 s left and detached for 45.7 s, so 45 whole seconds are charged and 75
            // remain; the result never goes below 0.
            mTime = Math.max(0, mTime - (SystemClock.elapsedRealtime() - mDetachedAt) / 1000);
            init();
        }
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The detach time is recorded only when a timer was running, so an ended countdown stays
        // stopped.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mDetachedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Empty input sets the count to 0, so the next tick shows the end hint and fires the callback.
     * A timer that has stopped is started again only for a time still to come.
     */
    public synchronized void setEndData(String data) {
        if (TextUtils.isEmpty(data)) {
            mTime = 0;
        } else {
            mTime = getTimeInterval(data);
        }
        mText = getDisplayString(mTime);
        // A running timer just reads the new mTime on its next tick.
        if (mTimer == null && mTime > 0) {
            mEnded = false;
            init();
        }
    }

    public void setOnTimeEndCallBack(TimeEndCallBack onTimeEndCallBack) {
        this.onTimeEndCallBack = onTimeEndCallBack;
    }


    public void setmPreText(String mPreText) {
        this.mPreText = mPreText;
    }

    public void setmEndHintText(String mEndHintText) {
        this.mEndHintText = mEndHintText;
    }

    public interface TimeEndCallBack {
        void onTimeEnd();
    }
}
