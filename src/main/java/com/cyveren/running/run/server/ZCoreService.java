/*
 * Keeps a run being recorded in a foreground service: an AMap client delivers fixes,
 * handleLocation filters them, and accurate GPS or Wi-Fi fixes go to RunRecorder while the rest
 * count toward auto-pause. RunRecorder reports back through the RunCallback methods, each of which
 * forwards to the one registered remote RunListener. Binding supplies the config, assist data,
 * running sum and route id and starts a new RunSession, which the binder then pauses, resumes and
 * reconfigures. A start command binds ZMainService and rebinds it whenever it disconnects, while a
 * looping silent clip and an ongoing notification run for the service's whole life.
 */
package com.cyveren.running.run.server;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.network.NetworkChecker;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.local.core.ZMainService;
import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.beans.RunConfig;
import com.cyveren.running.run.server.callback.RunCallback;
import com.cyveren.running.run.server.recorder.RunRecorder;
import com.cyveren.running.run.service.RunSession;
import com.cyveren.running.run.service.SpeedMonitor;
import com.cyveren.running.run.voice.VoiceAnnouncer;

public class ZCoreService extends Service implements AMapLocationListener, RunCallback {
    // Context.RECEIVER_NOT_EXPORTED (API 33)
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    /**
     * Created in onCreate, so it is set before onBind runs, since the platform creates a service
     * before binding it.
     */
    private RunRecorder runRecorder;
    /**
     * Null until onBind, setRunConfig or initRunConfig sets it; handleLocation drops every fix
     * while it is null.
     */
    private RunConfig runConfig;

    private MediaPlayer mkaMediaPlayer;
    private RemoteBinder binder;
    /**
     * The only listener the RunCallback methods actually call; remoteCallbacks just holds
     * registrations, and a later registerListener replaces this one.
     */
    private RunListener remoteListener;
    private RemoteCallbackList<RunListener> remoteCallbacks = new RemoteCallbackList<>();
    private AMapLocationClient mLocationClient = null;
    public ZCoreReceiver screenReceiver = new ZCoreReceiver();
    private AMapLocationClientOption mLocationOption = null;
    private KeepAliveHelper taskKeepAliveHelper;
    /**
     * Created with the service on the main thread, so its messages are handled there; it is passed
     * to each new RunSession.
     */
    private RunHandler runHandler = new RunHandler();
    private SpeedMonitor speedMonitor;
    private RunSession runSession;
    /**
     * Set and cleared only by MainServiceConnection; onDestroy unbinds only while it is true.
     */
    public boolean serviceBound = false;
    private MainServiceConnection serviceConnection;




    @Override
    public IBinder onBind(Intent intent) {
        // All run inputs come from the binding intent's extras. The new session gets the cost time
        // of the stored running sum, or 0 when there is none; a sum with cost time 300 gives the
        // session 300.
        runConfig = intent.getParcelableExtra("config");
        runRecorder.setRunConfig(runConfig);
        runRecorder.setRunAssist((RunAssistBean) intent.getParcelableExtra("run_assist"));
        runRecorder.setRealRunSum((RealRunSumBean) intent.getParcelableExtra("real_sum"));
        runRecorder.setRouteId(intent.getStringExtra("run_route_id"));
        int costTime = runRecorder.getRunSum() == null ? 0 : runRecorder.getRunSum().getCostTime();
        startRunSession(costTime);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteBinder();
        serviceConnection = new MainServiceConnection();
        runRecorder = new RunRecorder(this);
        taskKeepAliveHelper = new KeepAliveHelper(this);

        // Only turns Wi-Fi on when it is not connected; it is never turned off again by this
        // service.
        ensureWifiEnabled();

        // Builds the client but does not start it; fixes only flow once startRunSession calls
        // startLocation.
        setupLocation();

        registerScreenReceiver();

        // startForeground runs inside onCreate, so the service is in the foreground before any
        // command or bind arrives.
        startForegroundNotification();

        // 循环播放一个没有声音的音频，保持服务存活
        mkaMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.keep_alive_blank);
        mkaMediaPlayer.setLooping(true);
        // Playback starts off the main thread; playKeepAlive rechecks for null because onDestroy
        // nulls the player after releasing it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                playKeepAlive();
            }
        }).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command binds ZMainService again with BIND_IMPORTANT; START_STICKY asks the
        // system to recreate this service after it is killed, and this method does not read the
        // intent.
        Intent it = new Intent(this, ZMainService.class);
        bindService(it, serviceConnection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The silent player and receiver go first; stopRun then ends the session and stops
        // location, announcing the stop if voice is on, before the client itself is destroyed. The
        // binding is dropped only if it was made.
        stopKeepAlive();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        stopRun();
        if (taskKeepAliveHelper != null) {
            taskKeepAliveHelper.release();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
        if (serviceBound && serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (runRecorder != null) {
            runRecorder.release();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means a valid fix; failed fixes are ignored entirely, so they neither
        // update the accuracy status nor count toward auto-pause.
        if (location != null && location.getErrorCode() == 0) {
            if (runRecorder != null) {
                runRecorder.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
            }
            handleLocation(location);
        }
    }

    private void handleLocation(@NonNull AMapLocation amapLocation) {
        // Nothing happens until both a session and a config exist.
        if (runSession != null && runConfig != null) {
            double latitude = amapLocation.getLatitude();
            double longitude = amapLocation.getLongitude();
            // A fix within 0.001 degrees of 0,0 on both axes is dropped: 0.0005, 0.0002 is
            // skipped, while 0.0005, 31.2 is kept.
            if (Math.abs(latitude) < 0.001f && Math.abs(longitude) < 0.001f) {
                return;
            }
            // While paused with auto-pause off, fixes are only flagged on the session and are
            // neither recorded nor counted as idle.
            if (runSession.isPaused() && !runConfig.isRunAutoPause()) {
                runSession.markLocationWhilePaused(true);
                return;
            }
            //精度低于40米
            if ((amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_GPS
                    || amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_WIFI)
                    && runRecorder != null && amapLocation.getAccuracy() < 40) {
                runRecorder.recordLocation(amapLocation);
                return;
            }
            // Reached by any fix that is not GPS or Wi-Fi under 40 m, such as a GPS fix at 55 m:
            // the map marker is moved and one idle tick is counted toward the auto-pause limit.
            sendMoveMarkerBroadcast();
            checkAutoPause();
        }
    }

    private void checkAutoPause() {
        // Every call adds one; at 10 or more it pauses only when auto-pause is on and the run is
        // not already paused, then broadcasts and resets to 0. Otherwise the count is left as is
        // and keeps rising, so each later call checks again.
        runSession.setIdleCount(runSession.getIdleCount() + 1);
        if (runSession.getIdleCount() >= 10) {
            if (!runConfig.isRunAutoPause() || runSession.isPaused()) {
                return;
            }
            pauseRun();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_status_auto_pause"));
            runSession.setIdleCount(0);
        }
    }

    private void sendMoveMarkerBroadcast() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_move_marker_to_new_location"));
    }

    /**
     * Handler given to each RunSession: what 1 reports finished database work with its task id in
     * arg1, and what 16 carries a fix into handleLocation, skipping the error-code check and
     * accuracy-status update that onLocationChanged does.
     */
    protected class RunHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (runRecorder != null) {
                        runRecorder.onDbWorkComplete(msg.arg1);
                    }
                    break;
                case 16:
                    AMapLocation aMapLocation = (AMapLocation) msg.obj;
                    if (aMapLocation != null) {
                        handleLocation(aMapLocation);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setupLocation() {
        initLocationClient();
    }

    /**
     * Builds a fresh client and option each time, with high accuracy, GPS first, and continuous
     * fixes with address every 2000 ms. It does not start location; callers must call
     * startLocation.
     */
    private void initLocationClient() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(RunningApplication.getInstance().getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);

        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置需要返回地址信息
        mLocationOption.setNeedAddress(true);

        // 设置持续定位
        mLocationOption.setOnceLocation(false);
        mLocationOption.setGpsFirst(true);

        mLocationOption.setInterval(2000L);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * On API 33 and later the flag keeps other apps from delivering the two run actions, while the
     * system still delivers screen on and off.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("run_status_stop");
        filter.addAction("run_status_update_monitor_speed");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenReceiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * From API 26 startForeground rejects a notification that has no channel, so the run services
     * put theirs in one quiet run channel.
     */
    public static void putInRunChannel(Context context, Notification.Builder builder) {
        // Channels exist only from API 26; creating the same "running" id again adds no second
        // channel, so this can be called each time a notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("running", "运动数据", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("running");
        }
    }

    @SuppressLint("NewApi")
    public void startForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this).setContentTitle(getString(R.string.app_name))
                .setContentText("您正在跑步").setSmallIcon(R.mipmap.ic_launcher);
        putInRunChannel(this, builder);
        Notification notification = builder.build();
        // Assigning flags replaces whatever the builder set with only the ongoing flag, so the
        // notification cannot be swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        Intent notificationIntent = new Intent(this, RunActivity.class);
        notificationIntent.setFlags(131106);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for RunActivity and
        // refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        // The id is non-zero, as startForeground requires.
        startForeground(10001, notification);
    }

    /**
     * A changed option has no effect until it is set on the client again, hence both calls;
     * nothing happens before the client is built.
     */
    private void setLocationInterval(int interval) {
        if (mLocationClient != null && mLocationOption != null) {
            mLocationOption.setInterval(interval);
            mLocationClient.setLocationOption(mLocationOption);
        }
    }

    protected class ZCoreReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    // Screen on polls every 2000 ms and screen off every 5000 ms; startRunSession
                    // rebuilds the client at 2000 ms whatever the screen state.
                    setLocationInterval(2000);
                    if (runRecorder != null) {
                        runRecorder.setScreenOn(true);
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    setLocationInterval(5000);
                    if (runRecorder != null) {
                        runRecorder.setScreenOn(false);
                    }
                    break;
                case "run_status_stop":
                    if (runRecorder != null) {
                        runRecorder.onRunStop();
                    }
                    break;
                case "run_status_update_monitor_speed":
                    // Missing extras fall back to 3.0 and 2.8; a pair with max below min, such as
                    // 2.5 and 2.8, is dropped whole, while equal values are accepted.
                    double max = intent.getDoubleExtra("MAX", 3.0d);
                    double min = intent.getDoubleExtra("MIN", 2.8d);
                    if (max < min) {
                        return;
                    }
                    if (speedMonitor != null) {
                        speedMonitor.maxSpeed = max;
                        speedMonitor.minSpeed = min;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void ensureWifiEnabled() {
        if (!NetworkChecker.isWifiConnected(RunningApplication.getAppContext())) {
            setWifiEnabled(RunningApplication.getAppContext(), true);
        }
    }

    /**
     * Stop comes before release; the field is nulled so playKeepAlive and a second call do
     * nothing.
     */
    private void stopKeepAlive() {
        if (mkaMediaPlayer != null) {
            mkaMediaPlayer.stop();
            mkaMediaPlayer.release();
            mkaMediaPlayer = null;
        }
    }

    private void playKeepAlive() {
        if (mkaMediaPlayer != null) {
            mkaMediaPlayer.start();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private class MainServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false; // 原Service被回收，重新启动
            // Starting it as well as binding keeps ZMainService running apart from this binding;
            // the same connection is reused, so onServiceConnected sets serviceBound again.
            Intent intent = new Intent(ZCoreService.this, ZMainService.class);
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_IMPORTANT);
        }
    }


    //启动跑步session
    public void startRunSession(int costTime) {
        // The previous session is paused, stopped and dropped first, so only one session feeds the
        // recorder and handler.
        if (runSession != null) {
            runSession.setPaused(true);
            runSession.stop();
            runSession = null;
        }
        runSession = new RunSession(runHandler);
        runSession.setCostTime(costTime);
        if(runRecorder != null){
            runRecorder.setRunSession(runSession);
        }
        if (runRecorder != null) {
            // A fresh location client is built with the default 2000 ms interval before location
            // starts; the earlier one is destroyed first so that only one client reports fixes.
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.onDestroy();
            }
            initLocationClient();
            mLocationClient.startLocation();
            // The session is started and then resumed, so it begins in the running state; none of
            // this runs without a recorder.
            runSession.start();
            runSession.resume();
        }
    }

    @Override
    public void onRunPointUpdate(RealRunSumBean startInfo, RealRunBean locationPoint, boolean resortMost) {
        // The field is read once, so an unregisterListener arriving meanwhile cannot null it
        // between the check and the call. Every forwarding method below has this shape: the call
        // is bracketed by beginBroadcast and finishBroadcast, and a RemoteException from a dead
        // client is only printed, so recording goes on.
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                // Bean-based point updates go to the listener's onRunDataUpdate overload taking
                // the sum, point and resort flag.
                listener.onRunDataUpdate(startInfo, locationPoint, resortMost);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    @Override
    public void onTaskComplete(int taskID) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                listener.onTaskComplete(taskID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    @Override
    public void onPointSaved(int taskID, boolean lastSavePoint) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                listener.onPointSaved(taskID, lastSavePoint);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }

    }

    @Override
    public void onTaskTimeUpdate(int taskID, long time) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                listener.onTaskTimeUpdate(taskID, time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    @Override
    public void onRunDataUpdate(int runDistance, int runTime, int pace) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                listener.onRunDataUpdate(runDistance, runTime, pace);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }

    }

    @Override
    public void onLocationUpdate(double latitude, double longitude, double accuracy, int type) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                listener.onLocationUpdate(latitude, longitude, accuracy, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    @Override
    public void onLocationRecorded(double latitude, double longitude, long time) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                // Recorded points reach the client through its onLocation method.
                listener.onLocation(latitude, longitude, time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    @Override
    public void onSumInfoUpdate(double latitude, double longitude, RealRunSumBean sumInfo) {
        RunListener listener = remoteListener;
        if (remoteCallbacks != null && null != listener) {
            remoteCallbacks.beginBroadcast();
            try {
                // Sum updates reach the client as onLiveData along with the current coordinates.
                listener.onLiveData(latitude, longitude, sumInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            remoteCallbacks.finishBroadcast();
        }
    }

    /**
     * Binder returned by onBind; its calls change the config, session and listener used by the
     * rest of the service.
     */
    private class RemoteBinder extends RunRemoteService.Stub {
        @Override
        public void setRunConfig(RunConfig config) throws RemoteException {
            // Replaces the config outright and pushes it to the recorder, so handleLocation and
            // the voice checks see it on their next use.
            runConfig = config;
            if (runRecorder != null) {
                runRecorder.setRunConfig(runConfig);
            }
            Log.e("RunConfig", runConfig.toString());
        }

        @Override
        public void setRunAssist(RunAssistBean assist) throws RemoteException {

        }

        @Override
        public void pause() throws RemoteException {
            pauseRun();
        }

        @Override
        public void resume() throws RemoteException {
            resumeRun();
        }

        @Override
        @Deprecated
        public void start() throws RemoteException {

        }

        @Override
        public void stop() throws RemoteException {

        }

        @Override
        public void initRunConfig(String id, float goalDistance, boolean autoPause, int recordLineDis, boolean voiceAnnouce, int totalGoalType)
                throws RemoteException {

            // A goal within 0.00001 of zero becomes 60; 0.5 or -3 are kept as given.
            if (Math.abs(goalDistance) <= 0.00001) {
                goalDistance = 60f;
            }
            runConfig = new RunConfig(id, goalDistance, autoPause, recordLineDis, voiceAnnouce, totalGoalType);
            if (runRecorder != null) {
                runRecorder.setRunConfig(runConfig);
            }
        }

        @Override
        public void registerListener(RunListener listener) throws RemoteException {
            // The newest listener becomes the only one called back; null listeners are ignored.
            if (remoteCallbacks != null && null != listener) {
                remoteCallbacks.register(listener);
                remoteListener = listener;
            }
        }

        @Override
        public void unregisterListener(RunListener listener) throws RemoteException {
            if (remoteCallbacks != null && null != listener) {
                // Clears the forwarding target whichever registered listener is passed.
                remoteCallbacks.unregister(listener);
                remoteListener = null;
            }
        }

        @Override
        public void setLocationEnabled(boolean isLocationEnable) throws RemoteException {
            if (runRecorder != null) {
                runRecorder.setLocationEnabled(isLocationEnable);
            }
        }

        @Override
        public void setLiveActive(boolean isActive) throws RemoteException {
            if (runRecorder != null) {
                runRecorder.setLiveActive(isActive);
            }
        }
    }


    /**
     * Sets the flag that handleLocation and checkAutoPause read, then pauses the session; the
     * pause is announced only when voice announcing is on.
     */
    public void pauseRun() {
        if (runSession != null) {
            runSession.setPaused(true);
            runSession.pause();
        }
        if (runConfig != null && runConfig.isVoiceAnounce()) {
            VoiceAnnouncer.announcePause();
        }
    }

    public void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Clears the paused flag before resuming the session, and announces the resume only when voice
     * is on.
     */
    public void resumeRun() {
        if (runSession != null) {
            runSession.setPaused(false);
            runSession.resume();
        }
        if (runConfig != null && runConfig.isVoiceAnounce()) {
            VoiceAnnouncer.announceResume();
        }
    }

    /**
     * Dropping the session makes handleLocation ignore later fixes; the client is stopped but
     * kept, and startRunSession destroys and rebuilds it.
     */
    public void stopRun() {
        if (runSession != null) {
            runSession.setPaused(true);
            runSession.stop();
            runSession = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (runConfig != null && runConfig.isVoiceAnounce()) {
            VoiceAnnouncer.announceStop();
        }
    }


    @Override
    public void onIdleLocation() {
        // Idle fixes reported by the recorder add to the same tick count as the unrecorded fixes
        // in handleLocation.
        checkAutoPause();
    }

    @Override
    public void onMovementResumed() {
        // Resumes only with auto-pause on and the run paused, which includes a pause made through
        // the binder; the idle count is reset so auto-pause needs ten fresh ticks.
        if (runConfig != null && runSession != null && runConfig.isRunAutoPause() && runSession.isPaused()) {
            resumeRun();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_status_auto_resume"));
            runSession.setIdleCount(0);
        }
    }
}
