/*
 * Runs location tracking for a run as a foreground service. onCreate builds the running
 * notification and starts it in the foreground. It then sets up the AMap location client with that
 * same notification for background locating, and starts a Timer that refreshes the notification's
 * time, distance and pace from RunRecord every 10 seconds. Each onStartCommand takes a wake lock,
 * re-arms a ten-minute alarm that restarts this service, and restarts locating. Each successful
 * fix goes to the static PointListener unless isMoniRun() is true, and outdoor runs also get
 * GPS-status events over EventBus. onDestroy stops the timer, tears down the client, releases the
 * wake lock, cancels the alarm and removes the notification.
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.cyveren.running.R;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.activity.TeamRunningActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.GpsStateEvent;
import com.cyveren.running.inteface.PointListener;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.WeakHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service implements WeatherSearch.OnWeatherSearchListener {

    public static final String LOCATION_SERVICE_ACTION = "com.cyveren.running.service.LocationService";

    private static final String TAG = "LocationService";
    /**
     * Same id as IndoorService; used for startForeground, enableBackgroundLocation, the refresh
     * notify calls, the cancel, and as the request code of the tap PendingIntent.
     */
    private static final int pushId = 2001;

    /**
     * Built by initLocation from getDefaultOption, and reset to null together with locationClient
     * in destroyLocation.
     */
    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient;
    private Timer timer;
    /**
     * Also serves as the channel id on API 26+.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "LocationService";
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private RemoteViews contentView = null;

    boolean isCreateChannel = false;

    AlarmManager am;
    Intent intentAlarm;
    PendingIntent pendSender;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Initial countdown value; destroyLocation puts startTime back to it.
     */
    private static int delayTime = 5;
    private WeakHandler handler = new WeakHandler();
    private int startTime = delayTime;
    /**
     * Counts startTime down by one per second, re-posting itself on handler until it reaches 0;
     * with delayTime 5 that takes five steps.
     */
    private Runnable autoRunRunnable = new Runnable() {

        @Override
        public void run() {
            if (startTime > 0) {
                startTime--;
                handler.postDelayed(autoRunRunnable, 1000);
            } else {
                handler.removeCallbacks(autoRunRunnable);
            }
        }
    };

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        // Stored in the field before initLocation, because enableBackgroundLocation there is given
        // this same notification.
        notification = buildNotification();
        startForeground(pushId, notification);

        // Runs before the run-status check, so the client exists even when stopSelf follows;
        // onDestroy then tears it down.
        initLocation();

        if (timer == null) {
            timer = new Timer();
        }
        // First refresh after 1000 ms, then every 10000 ms on the Timer's thread.
        timer.schedule(new RunTimerTask(), 1000, 1000 * 10); //每隔10s更新一次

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
        // Runs on every start, including restarts from the alarm, so every ten minutes locating is
        // stopped and started again and the alarm is re-armed.
        startLocation();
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
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        // Also releases the wake lock and resets the countdown.
        destroyLocation();
        cancelAlarm();
        notificationManager.cancel(pushId);
        // Leaves the foreground state and removes its notification, after the explicit cancel of
        // pushId.
        stopForeground(true);
    }

    public void destroyLocation() {
        // Puts the autoRunRunnable countdown back to its start value.
        startTime = delayTime;
        releaseWakeLock();
        if (null != locationClient) {
            /**
             * 一定要disableBackgroundLocation，否则定位继续会以后台定位模式在运行
             */
            locationClient.disableBackgroundLocation(true);
            // Updates are stopped, the listener detached, and the client destroyed in that order;
            // the fields are nulled so a second call skips this block.
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // locationOption gets the defaults: 3 s interval, GPS first, 30 s HTTP timeout. The client
        // is first set with option below (sport purpose, high accuracy, no cache), then with
        // locationOption once it is tuned.
        locationOption = getDefaultOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        //设置是否使用缓存定位
        locationOption.setLocationCacheEnable(false);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);

        // Uses the same id and notification that startForeground was given.
        locationClient.enableBackgroundLocation(pushId, notification);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The wake lock is only taken while none is stored; the alarm is pushed ten minutes ahead
        // on every call.
        acquireWakeLock();
        startAlarm();
        // Needs locationClient set, that is, after initLocation and before destroyLocation;
        // stopping first makes a repeated start begin a new locating cycle.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    //默认定位参数
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下使用
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(3000);//可选，设置定位间隔

        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is a static call, so it is set on the option class rather than on
        // mOption alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null callback is ignored entirely.
            if (location != null) {
                LogUtils.d("LocationService:", "定位类型：" + location.getLocationType()
                        + "lat:" + location.getLatitude() + "--lon:" + location.getLongitude()
                        + "精确度： " + location.getAccuracy() + "ErrorCode=" + location.getErrorCode()
                        + "gps 状态：" + location.getGpsAccuracyStatus() + " 精准度:" + location.getAccuracy()
                        + "  location.getSatellites():" + location.getSatellites());

                // GPS events are skipped when the run status is 3, when there is no run info, or
                // when its environment is not run_outdoor.
                if (SharedPreferenceUtils.getRunStatus(getBaseContext()) != 3) {
                    if (AppData.getInstance().getRunInfo() != null &&
                            AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")) {
                        //户外 gps信号情况，每隔3秒通知一次
                        if (RunRecord.getInstance().getDuration() % 3 == 0) {
                            EventBus.getDefault().post(new GpsStateEvent(location.getGpsAccuracyStatus()));
                        }
                    }

                }
                StringBuffer sb = new StringBuffer();
                // Error code 0 means a usable fix; only then is the point forwarded, and only if a
                // listener is set and isMoniRun() is false.
                if (location.getErrorCode() == 0) {
                    if (null != pl && !AppData.getInstance().isMoniRun())
                        pl.sendNewPoint(location);
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    // Failures are only logged, with code, info and detail; no point is sent.
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    LogUtils.d("LocationService:", sb.toString());
                }
            }
        }
    };

    /* 实时天气回调 */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult,
                                      int errorCode) {
    }

    /* 功能：天气预报回调 */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int errorCode) {

    }

    /**
     * 获得当前的时间
     */
    public String getTime() {
        // Current moment in the device time zone; the pattern ends in a space, so the text does
        // too.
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
        // On API 26+ the channel is created once per instance and Notification.Builder is used;
        // older releases use the support builder.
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
            // Placeholders until the first refresh that finds run data.
            contentView.setTextViewText(R.id.nofy_time, "00:00:00");
            contentView.setTextViewText(R.id.nofy_km, "0.00");
            contentView.setTextViewText(R.id.nofy_speed, "0'00''");

            builder.setSmallIcon(R.mipmap.paopao_logo);
            builder.setCustomContentView(contentView);

            Intent notifyIntent = new Intent(this, RunningActivity.class);
            // Only in this API 26+ branch does run type 5 switch the tap target to
            // TeamRunningActivity; with null run info, or in the older branch, RunningActivity is
            // opened.
            if (AppData.getInstance().getRunInfo() != null &&
                    AppData.getInstance().getRunInfo().getRunType() == 5) {
                //群跑
                notifyIntent = new Intent(this, TeamRunningActivity.class);
            }
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code pushId, so
            // each rebuild carries the current target.
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    pushId, notifyIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(contentIntent);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            // FLAG_NO_CLEAR stops the user from swiping the notification away.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        } else {
            //老版本
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            //设置自定义通知布局
            contentView = new RemoteViews(getPackageName(), R.layout.layout_nofity_running);
            contentView.setTextViewText(R.id.nofy_time, "00:00:00");
            contentView.setTextViewText(R.id.nofy_km, "0.00");
            contentView.setTextViewText(R.id.nofy_speed, "0'00''");

            builder.setSmallIcon(R.mipmap.paopao_logo);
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
            intentAlarm = new Intent(this, LocationService.class);
            // When this alarm fires, the system starts LocationService again, which leads to
            // onStartCommand and another alarm.
            pendSender = PendingIntent.getService(this, 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 10 * 60 * 1000 = 600000 ms, ten minutes ahead on the wall clock; RTC_WAKEUP wakes the
        // device for it.
        long triggerAtTime = System.currentTimeMillis() + 10 * 60 * 1000;
        // Allowed in Doze on 23+, exact on 19+, plain set on older releases.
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
            // Does nothing if startAlarm never ran, since am is still null then.
            am.cancel(pendSender);
        }
    }

    private void handlerUpdate() {
        // No refresh until RunRecord has data, and none before buildNotification has set
        // contentView.
        if (RunRecord.getInstance().has_data()) {
            if (contentView != null) {
                contentView.setTextViewText(R.id.nofy_time, StringUtils.getTimeFormater(RunRecord.getInstance().getDuration(), true));
                // Distance is divided by 1000.0 before formatting, for example 2345 gives 2.345;
                // pace is cast to int first, so 312.8 becomes 312.
                contentView.setTextViewText(R.id.nofy_km, StringUtils.getTwoPointStr((RunRecord.getInstance().getDistance() / 1000.0)));
                contentView.setTextViewText(R.id.nofy_speed, StringUtils.transMinSec((int) RunRecord.getInstance().getPace()));
                // Re-posts the stored notification under pushId once its layout fields have been
                // set.
                notificationManager.notify(pushId, notification);
            }
        }
    }


    class RunTimerTask extends TimerTask {
        @Override
        public void run() {
            handlerUpdate();
        }
    }

    /**
     * Static, so one listener is shared by every service instance and stays set after the service
     * is destroyed until replaced; it is read on each successful fix.
     */
    public static PointListener pl;

    /**
     * 移动轨迹回调接口
     */
    public static void setPointListener(PointListener pl) {
        LocationService.pl = pl;
    }

    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU on with the screen off; the tag is the class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                // No timeout: the lock is held until releaseWakeLock, which destroyLocation calls.
                wakeLock.acquire();
            }
            // Not reference counted, so a single release frees it.
            wakeLock.setReferenceCounted(false);
        }
    }

    private void releaseWakeLock() {
        // Only a held lock is released and the field cleared, so the next startLocation can take a
        // new one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
