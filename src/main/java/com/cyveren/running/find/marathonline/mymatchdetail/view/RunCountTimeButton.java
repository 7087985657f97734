/*
 * Counts down on a Timer background thread. setEndData turns an end time string into whole seconds
 * left, and each one-second tick decrements mTime and rebuilds the display text. postInvalidate
 * then makes onDraw copy that text onto the button on the UI thread. The tick and setEndData share
 * mTime and mText under the view's monitor. Because the timer starts in the constructor, set the
 * end date before the callback: a callback present while mTime is still 0 ends the countdown on
 * the next tick.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown button. From construction on, it ticks once a second (pausing while detached from a
 * window), shows the remaining time after
 * an optional prefix, and reports one minute left and zero left.
 */
public class RunCountTimeButton extends AppCompatButton {
    private SpannableString mText;
    private String mPreText ="";
    private long mTime;
    private String mTimeText;

    private StringBuffer mCacheTimeString = new StringBuffer();

    private Timer mTimer;

    private TimeEndCallback onTimeEndCallBack;

    private boolean mTimerDetached;

    public RunCountTimeButton(Context context) {
        this(context,null);
    }

    public RunCountTimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunCountTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 计算当前时间到结束时间的剩余秒数
    public static long getTimeInterval(String endDateTime) {
        long intervalTime = 0l;
        long nowTime = 0l;
        long endTime = 0l;
        // The end string must match this pattern and is read in the default time zone. An
        // unparsable string or a past time yields 0, and division truncates, so 1999 ms left gives
        // 1 second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = new Date();
            nowTime = curDate.getTime();
            endTime = simpleDateFormat.parse(endDateTime).getTime();

            intervalTime = (endTime - nowTime) / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            intervalTime = 0;
        }
        if (intervalTime<=0) {
            intervalTime = 0;
        }
        return intervalTime;
    }

    //返回初始化的SpannableString
    public SpannableString getDisplayString(long time){
        // Day, hour and minute parts appear only when nonzero, and seconds always appear, all
        // inside parentheses. For example, 90061 gives (1天01小时01分01秒) and 86405 gives (1天05秒). At
        // zero the time part is empty and only the prefix shows.
        mCacheTimeString = new StringBuffer("(");
        if (time > 0) {


            long d = time / (24 * 3600);
            long h = (time % (24 * 3600)) / 3600;
            long m = (time % 3600) / 60;
            long s = time % 60;

            if (d > 0) {
                mCacheTimeString.append(d + "天");
            }

            if (h > 0) {
                mCacheTimeString.append(String.format("%02d", h) + "小时");
            }

            if (m > 0) {
                mCacheTimeString.append(String.format("%02d", m) + "分");
            }


            mCacheTimeString.append(String.format("%02d", s) + "秒)");

            mTimeText = mCacheTimeString.toString();


        } else {
            mTimeText ="";
        }

        mText = new SpannableString(mPreText+mTimeText);

        // The prefix is drawn at 20 dp and the time part at 14 dp. With an empty prefix, the first
        // span has zero length.
        mText.setSpan(new AbsoluteSizeSpan(20, true), 0, mPreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mText.setSpan(new AbsoluteSizeSpan(14, true), mPreText.length(), mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mText;
    }


    //返回mTime
    public long getmTime() {
        return mTime;
    }

    //初始化
    public void init(){
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (RunCountTimeButton.this) {

                // The check runs before the decrement, so onTimeOneMinEnd fires on the tick that
                // finds 60 and moves it to 59.
                if (mTime==60&&onTimeEndCallBack!=null){
                    RunCountTimeButton.this.post(new Runnable() {
                        @Override
                        public void run() {
                            onTimeEndCallBack.onTimeOneMinEnd();
                        }
                    });
                }


                // Without a callback the timer keeps ticking at zero, so a later setEndData with a
                // future time restarts the countdown on the same timer.
                if (mTime==0){
                    mText = getDisplayString(mTime);


                    // At zero the timer is cancelled here, so with a callback set, onTimeEnd fires
                    // once.
                    if (onTimeEndCallBack!=null) {
                        RunCountTimeButton.this.post(new Runnable() {
                            @Override
                            public void run() {
                                onTimeEndCallBack.onTimeEnd();
                            }
                        });
                        mTimer.cancel();

                    }
                }else {
                    mTime--;
                    mText = getDisplayString(mTime);


                }

                }

                RunCountTimeButton.this.postInvalidate();
            }
        },0,1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimerDetached) {
            mTimerDetached = false;
            // A cancelled Timer cannot be reused, so init builds a new one. Restarting is skipped
            // when a callback exists and time has already reached 0, which keeps onTimeEnd from
            // firing again.
            if (mTime > 0 || onTimeEndCallBack == null) {
                init();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimer.cancel();
        mTimerDetached = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Copying mText here keeps every setText call on the UI thread, since the tick only
        // rebuilds the SpannableString on the timer thread.
        setText(mText);
        super.onDraw(canvas);
    }


    //可以设置前缀文字,该文字将跟随SpannableString一起显示
    public void setmPreText(String mPreText) {
        // Takes effect the next time getDisplayString runs, through a tick or setEndData.
        this.mPreText = mPreText;
    }

    //根据传入的结束时间设置倒计时
    public synchronized void setEndData(String endData){
        if (TextUtils.isEmpty(endData)){
            mTime =0;
        }else {
            mTime = getTimeInterval(endData);
        }
        mText = getDisplayString(mTime);
    }


    //当倒计时结束时的回调
    public interface TimeEndCallback{
        void onTimeEnd();
        void onTimeOneMinEnd();
    }

    public void setOnTimeEndCallBack(TimeEndCallback onTimeEndCallBack) {
        this.onTimeEndCallBack = onTimeEndCallBack;
    }
}
