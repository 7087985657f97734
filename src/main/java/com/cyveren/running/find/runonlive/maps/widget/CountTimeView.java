/*
 * A TextView that counts down to an end time given as a "yyyy-MM-dd HH:mm:ss" string and shows
 * what is left as days, hours, minutes and seconds. setEndData turns the end time into
 * remainingSeconds and timeText. startCountdown then runs a Timer thread that lowers the count
 * each second, writes timeText and posts setText to the UI thread, while onDraw re-applies
 * timeText on every draw. When a tick finds the count already at zero, the timer is cancelled and
 * the listener is posted. Call setEndData before startCountdown, since the timer works on whatever
 * count is stored.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时控件 结束时间的格式为"yyyy-MM-dd HH:mm:ss"
 *
 */
public class CountTimeView extends TextView {

    /**
     * Created in the constructor and cancelled when a tick finds zero or the view leaves its
     * window; it is never recreated, and a cancelled Timer cannot schedule again.
     */
    private Timer timer;
    private long remainingSeconds;
    /**
     * Written on the timer thread and by setEndData, and read on the UI thread by the posted
     * runnable and by onDraw.
     */
    private String timeText;
    /**
     * Set by the first startCountdown and never cleared, so later calls return early.
     */
    private boolean running = false;
    private OnTimeEndListener listener;

    /**
     * 倒计时结束的监听 每一秒更新一次 结束直接留空
     *
     */
    public interface OnTimeEndListener{
        /**
         * 结束倒计时后的回调
         */
        void onTimeEnd();
    }

    public CountTimeView(Context context) {
        this(context,null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTimer();
    }

    /**
     * 计算当前到指定结束时间的秒数
     * @param activityEndTime  结束的时间点  "yyyy-MM-dd HH:mm:ss"格式
     * @return  返回剩余的秒数
     */
    public static long secondsUntil(String activityEndTime) {
        // Stays 0 when parsing fails, so a malformed string counts as already ended.
        long number = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now;
        try {
            now = new Date();
            Date activityEDate = sdf.parse(activityEndTime);
            // Parsed in the device's default time zone; integer division drops the partial second,
            // so an end 90.7 s ahead gives 90.
            number = (activityEDate.getTime() - now.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An end time in the past gives a negative difference, which is clamped to 0.
        if(number <= 0){
            number = 0;
        }
        return number;
    }

    /**
     * 格式化倒计时的剩余时间为"X天XX小时XX分XX秒"的字符串显示
     * @param number        倒数的时间秒数
     * @return  返回组合后的格式化字符串
     */
    public String formatCountdown(long number){
        String countDownStr = "";
        // Zero or less leaves the empty string, and that empty string is what the view shows once
        // the count runs out.
        if(number > 0){
            // For 90061 s: 90061 / 86400 = 1 day, and the remaining 3661 s give 1 hour, 1 minute
            // and 1 second, shown as "1天01小时01分01秒".
            long day = number / 3600 / 24;
            long hour = (number % (3600 * 24)) / 3600;
            long minute = (number % 3600) / 60;
            long second = number % 60;
            countDownStr = day + "天" + String.format("%02d",hour)
                    + "小时" + String.format("%02d",minute) + "分" + String.format("%02d",second) + "秒";
        }
        // Storing the result in timeText is a side effect that both the tick and onDraw rely on.
        timeText = countDownStr;
        return timeText;
    }

    /**
     * 初始化定时器
     */
    public void initTimer() {
        timer = new Timer();
    }

    /**
     * 开启倒计时,更新UI
     */
    public void startCountdown() {
        // 首先检查状态
        if (timer == null || running)
            return;
        running = true;
        // The first tick fires after 1000 ms, then once every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With 2 s left, the first tick shows 1 s, the second reaches 0 and shows empty
                // text, and the third takes the else branch that cancels and notifies.
                if (remainingSeconds != 0) {
                    remainingSeconds--;
                    timeText = formatCountdown(remainingSeconds);
                } else {
                    timeText = formatCountdown(remainingSeconds);
                    // Cancelling inside the task still lets this run finish, so the final setText
                    // below is still posted.
                    timer.cancel();
                    // The listener runs on the UI thread, so onTimeEnd may touch
                    // views.
                    if (listener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onTimeEnd();
                            }
                        });
                    }
                }


                post(new Runnable() {
                    @Override
                    public void run() {
                        setText(timeText);
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Re-applying timeText here shows the value from setEndData even before the first tick,
        // because setEndData never calls setText.
        setText(timeText);
        super.onDraw(canvas);
    }

    /**
     * 传入结束的时间
     * @param endTime 结束的时间"yyyy-MM-dd HH:mm:ss"的格式
     */
    public void setEndData(String endTime){
        // Null or empty input counts as already ended.
        if (TextUtils.isEmpty(endTime)){
            remainingSeconds = 0;
        }else {
            remainingSeconds = secondsUntil(endTime);
        }
        timeText = formatCountdown(remainingSeconds);
    }

    /**
     * @param listener 设置倒计时结束的监听
     *
     */
    public void setOnTimeEndCallBack(OnTimeEndListener listener){
        this.listener = listener;
    }
}
