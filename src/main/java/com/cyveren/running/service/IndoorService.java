/*
 * Keeps an indoor run alive in the background. It runs as a foreground service whose custom
 * notification shows time, distance and pace, and a Timer refreshes those fields from RunRecord
 * every 10 seconds. onCreate builds the notification and starts the timer, then stops the service
 * again unless the stored run status is 1 or 2. Each onStartCommand takes a CPU wake lock and
 * schedules a wakeup alarm that restarts this same service ten minutes later, so the alarm re-arms
 * itself while the service lives. onDestroy cancels the timer, releases the wake lock, cancels the
 * alarm and removes the notification.
 */
package com.cyveren.running.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.cyveren.running.R;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class IndoorService extends Service {

    public static final String LOCATION_SERVICE_ACTION = "com.cyveren.running.service.IndoorService";

    private static final String TAG = "IndoorService";
    /**
     * Notification id for startForeground, the refresh notify calls and the cancel in onDestroy;
     * it is also the request code of the notification's PendingIntent. LocationService uses the
     * same value.
     */
    private static final int pushId = 2001;

    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient;
    private Timer timer;
    /**
     * Also serves as the notification channel id on API 26+.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "IndoorService";
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    /**
     * Custom layout of the notification; handlerUpdate writes into it and does nothing while it is
     * null, that is, before buildNotification has run.
     */
    private RemoteViews contentView = null;

    /**
     * Guards channel creation so it happens at most once per service instance.
     */
    boolean isCreateChannel = false;

    /**
     * Set lazily by startAlarm together with intentAlarm and pendSender; while am is null,
     * cancelAlarm does nothing.
     */
    AlarmManager am;
    Intent intentAlarm;
    PendingIntent pendSender;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        if (timer == null) {
            timer = new Timer();
        }
        // The first refresh runs 1000 ms after scheduling, then every 10000 ms, on the Timer's own
        // thread rather than the main thread.
        timer.schedule(new RunTimerTask(), 1000, 1000 * 10); //每隔10s更新一次
        // The foreground notification is posted before the run-status check, so when no run is in
        // progress the service goes foreground briefly and then stops itself.
        startForeground(pushId, buildNotification());

        if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1 ||
                SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
            //说明在跑步过程中
            LogUtils.d(TAG, "是否恢复跑步 ：" + SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()));
        } else {
            //说明不在跑步过程中
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start, including each restart from the alarm: the wake lock is only
        // taken while none is stored, while the alarm is pushed ten minutes ahead on each call.
        acquireWakeLock();
        startAlarm();
        Log.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge and cancel stop any further refresh runs; nulling the field makes this block run
        // only once.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        releaseWakeLock();
        cancelAlarm();
        // Removes the running notification by its fixed id.
        notificationManager.cancel(pushId);
    }

    public String getTime() {
        // Formats the current moment in the device time zone; the pattern ends in a space, so the
        // returned text does too.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date curDate = new Date(System.currentTimeMillis());
        return format.format(curDate);
    }

    @SuppressLint("WrongConstant")
    public Notification buildNotification() {
        //create notifyManager
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.paopao_logo, "正在跑步中", when);
        // API 26+ needs a channel for Notification.Builder; older releases use the support-library
        // builder with the same layout and tap intent.
        if (Build.VERSION.SDK_INT >= 26) {
            //创建通知通道
            if (!isCreateChannel) {
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_NAME, "运动数据", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);
                isCreateChannel = true;
            }
            //创建通知
            Notification.Builder builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_NAME);
            //设置自定义通知布局
            contentView = new RemoteViews(getPackageName(), R.layout.layout_nofity_running);
            // Placeholders for elapsed time, kilometres and pace, shown until the first timer
            // refresh finds run data.
            contentView.setTextViewText(R.id.nofy_time, "00:00:00");
            contentView.setTextViewText(R.id.nofy_km, "0.00");
            contentView.setTextViewText(R.id.nofy_speed, "0'00''");

            builder.setSmallIcon(R.drawable.paopao_notify);
            builder.setCustomContentView(contentView);

            Intent notifyIntent = new Intent(this, RunningActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Tapping reopens RunningActivity; FLAG_CANCEL_CURRENT replaces any earlier
            // PendingIntent with request code pushId, so each rebuild gets a fresh one.
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    pushId, notifyIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(contentIntent);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            // FLAG_NO_CLEAR keeps the user from swiping the notification away.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        } else {
            //老版本
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            //设置自定义通知布局
            contentView = new RemoteViews(getPackageName(), R.layout.layout_nofity_running);
            contentView.setTextViewText(R.id.nofy_time, "00:00:00");
            contentView.setTextViewText(R.id.nofy_km, "0.00");
            contentView.setTextViewText(R.id.nofy_speed, "0'00''");

            builder.setSmallIcon(R.drawable.paopao_notify);
            builder.setCustomContentView(contentView);

            Intent notifyIntent = new Intent(this, RunningActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    pushId, notifyIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(contentIntent);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
        return notification;
    }

    public void startAlarm() {
        if (am == null) {
            am = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
            intentAlarm = new Intent(this, IndoorService.class);
            // When this fires, the system starts this service again, which reaches onStartCommand
            // and schedules the next alarm.
            pendSender = PendingIntent.getService(this, 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 10 * 60 * 1000 = 600000 ms, so the wakeup is ten minutes from now in wall-clock time.
        long triggerAtTime = System.currentTimeMillis() + 10 * 60 * 1000;
        // Uses the strongest exact wakeup the release offers: allowed in Doze on 23+, exact on
        // 19+, plain set below that.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerAtTime, pendSender);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.RTC_WAKEUP,
                    triggerAtTime, pendSender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP,
                    triggerAtTime, pendSender);
        }
    }

    /**
     * 取消计时唤醒
     */
    public void cancelAlarm() {
        if (am != null) {
            am.cancel(pendSender);
        }
    }

    private void handlerUpdate() {
        // Skips the refresh until RunRecord reports data, leaving the placeholders shown.
        if (RunRecord.getInstance().has_data()) {
            if (contentView != null) {
                contentView.setTextViewText(R.id.nofy_time, StringUtils.getTimeFormater(RunRecord.getInstance().getDuration(), true));
                // Distance is divided by 1000.0 before formatting, for example 2345 becomes 2.345.
                contentView.setTextViewText(R.id.nofy_km, StringUtils.getTwoPointStr((RunRecord.getInstance().getDistance() / 1000.0)));
                contentView.setTextViewText(R.id.nofy_speed, StringUtils.transMinSec((int) RunRecord.getInstance().getPace()));
                // Re-posts the stored notification under pushId once its layout fields have been
                // set.
                notificationManager.notify(pushId, notification);
            }
        }
    }

    /**
     * Timer task that calls handlerUpdate on each tick.
     */
    class RunTimerTask extends TimerTask {
        @Override
        public void run() {
            handlerUpdate();
        }
    }

    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off; the lock is tagged with
            // the class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                // Acquired with no timeout, so it is held until releaseWakeLock runs.
                wakeLock.acquire();
            }
            // Not reference counted, so a single release frees it however often acquire ran.
            wakeLock.setReferenceCounted(false);
        }
    }

    private void releaseWakeLock() {
        // Only a held lock is released and forgotten; after that the next onStartCommand can take
        // a new one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
