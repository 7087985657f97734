/*
 * Runs one running session as an Android service. On creation it builds a run id, starts the
 * timer, the step counter service and continuous AMap location, registers a broadcast receiver
 * and, when overlays are allowed, shows a 1x1 window. Location fixes are filtered in
 * onLocationChanged and onLocationUpdate, then either stored in RunHelper as raw points or passed
 * to ZGPSController, which calls back through the RunCallback methods for still/moving, kilometre
 * marks and uploads. Timer ticks and queued locations arrive through LocationHandler, and UI
 * commands arrive as broadcasts; both finishRunBroadcast and the give-up action end in endRun,
 * which resets the shared RunHelper and stops the service.
 */
package com.cyveren.running.run.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.RouteKmDbHelper;
import com.cyveren.running.common.db.RouteDbHelper;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.run.map.RouteHelper;
import com.cyveren.running.run.server.ZCoreService;
import com.cyveren.running.run.voice.VoiceHelper;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import rx.Observable;

/**
 * 定位服务
 *
 */
public class ZGPSService extends Service implements AMapLocationListener, RunCallback {

    public static final String TAG = ZGPSService.class.getSimpleName();

    /**
     * Created in startTimer and set back to null by releaseTimer or onDestroy; onKmReached,
     * checkAutoPause, checkAutoResume and fetchRunKmStatus dereference it directly, so they expect
     * a live timer.
     */
    private RunTimer runTimer;

    private StepService stepService;

    private RunHelper runHelper;

    /**
     * Stays null until buildRecord runs; finishRunBroadcast sends whatever it holds at that
     * moment.
     */
    private RecordListItem runRecord;

    private AlertDialog keepAliveDialog;

    private ActionReceiver actionReceiver = new ActionReceiver();

    /**
     * Built in the field initializer, so it binds to the looper of the thread creating the service
     * (the main thread); MarkerTask and RouteTask posted to it run there as well.
     */
    private LocationHandler locationHandler = new LocationHandler();


    ZGPSController locationProcessor = null;

    /**
     * Metres between distance announcements; from config it is frequency × 500, so a frequency of
     * 2 gives 1000, which is also the default.
     */
    private int speechKmGap = 1000;

    private boolean voiceAnnounce = true;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Filled by loadUserConfig and later copied into each km upload as the account id.
     */
    String userId;

    /**
     * Set once per onCreate by initRun; keys the local km and route rows and the finished record.
     */
    String runId;

    private boolean autoPause = false;

    /**
     * 供同包中的回调类生成跑步记录
     */
    static void buildRecordFor(ZGPSService service, RunSumRequestEntity entity) {
        // Package-visible static bridge so callback classes in this package can reach the private
        // buildRecord.
        service.buildRecord(entity);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the UI controls the service only through
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        RunHelper.getInstance().setRunning(true);
        stepService = new StepService(locationHandler, "1:1,2:2", 1000, 10_000);
        // runHelper must be assigned before initRun, which calls setRunId on it.
        runHelper = RunHelper.getInstance();
        locationProcessor = new ZGPSController(this, this);
        startStepService();
        // initRun starts the timer before startLocation, so the first fix finds runTimer set;
        // onLocationUpdate drops fixes while it is null.
        initRun();
        startLocation();
        registerReceivers();
        // Config is read after initRun, which is why initRun reads the voice flag from UserManager
        // itself rather than from voiceAnnounce.
        loadUserConfig();
        showKeepAliveWindow();
    }


    /**
     * 用于绑定activty提升service
     */
    private void showKeepAliveWindow() {
        // This is a 1x1 window with no focus, shown from the service so it has no activity token.
        // That is why an overlay window type is set before show(); from API 26 that must be
        // TYPE_APPLICATION_OVERLAY. Without the overlay permission no such window is allowed, so
        // none is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Flags are assigned after show(): the attributes are read back, changed to 1x1 and
        // written again so they replace the dialog's default layout.
        View view = View.inflate(this, R.layout.view_onepx_layout_test, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        keepAliveDialog = builder.create();
        // 设置类型 2003（API 26 起 2038）系统级别的dialog
        keepAliveDialog.getWindow().setType(type);
        keepAliveDialog.setCancelable(false);
        keepAliveDialog.show();
        WindowManager.LayoutParams layoutParams = keepAliveDialog.getWindow().getAttributes();
        layoutParams.height = 1;
        layoutParams.width = 1;
        layoutParams.type = type;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // 这是fullscreen
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        keepAliveDialog.getWindow().setAttributes(layoutParams);
    }

    private void startStepService() {
        startService(new Intent(this, StepCounterService.class));
    }

    private void stopStepService() {
        stopService(new Intent(this, StepCounterService.class));
    }


    private void loadUserConfig() {
        // Requires a current user; userId and the weight lookup both depend on it.
        userId = UserManager.getCurrentUser().getId();
        UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(userId);
        AppConfigInfo appConfigInfo = UserManager.getAppConfigInfo();
        // With no config, the field defaults stay: auto pause off, voice on, 1000 m gap.
        if (appConfigInfo != null) {
            autoPause = appConfigInfo.isAutoPause();
            speechKmGap = appConfigInfo.getAnounceFrequency() * 500;
            voiceAnnounce = appConfigInfo.isVoiceAnounce();
        }
        // Weight is passed on only when positive; otherwise RunHelper keeps its own value.
        if (userInfoEntity != null && userInfoEntity.getWeight() > 0) {
            runHelper.setWeight(userInfoEntity.getWeight());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // START_STICKY lets the system recreate the service after its process is killed; that new
        // instance goes through onCreate again and gets a fresh runId.
        return Service.START_STICKY;
    }

    /**
     * 停止通知
     */
    public void stopForegroundNotice() {
        // Passing true also removes the notification posted by showRunNotification.
        stopForeground(true);
    }

    /**
     * 启动gps定位
     */
    public void startLocation() {
        /**创建定位客户端 */
        locationClient = new AMapLocationClient(RunningApplication.getInstance().getApplicationContext());
        // Every fix is delivered to onLocationChanged, about every 2000 ms as set below.
        locationClient.setLocationListener(this);
        /**创建设置项目 */
        locationOption = new AMapLocationClientOption();
        /**设置高精度定位也就是GPS和网络混合 */
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**设置进行地址描述 */
        locationOption.setNeedAddress(true);
        /**设置获取一次  设置定时任务是就不要设置一次定位*/
        locationOption.setOnceLocation(false);
        locationOption.setGpsFirst(true);
        /**设置进行连续定位 */
        locationOption.setInterval(2000);
        /**把设置给客户端进行设置 */
        locationClient.setLocationOption(locationOption);
        /**启动客户端 */
        locationClient.startLocation();
    }

    /**
     * 开始运动
     */
    private void initRun() {
        // The id is the user id followed by 17 timestamp digits (4+2+2+2+2+2+3 from the pattern),
        // so every onCreate yields a new id.
        runId = UserManager.getCurrentUser().getId() + new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
        runHelper.setRunId(runId);
        // A global broadcast, unlike the LocalBroadcastManager messages sent elsewhere in this
        // service.
        sendBroadcast(new Intent("gps_service_start"));
        startTimer();
        if (UserManager.getAppConfigInfo().isVoiceAnounce()) {
            VoiceHelper.announceStart();
        }
    }

    public void onLocationUpdate(AMapLocation location) {
        if (runTimer == null) {
            return;
        }
        // Accuracy status is stored before any filtering, so it stays current even while paused.
        runHelper.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
        /**小于80米的精度表示精度ok */
        if (runTimer.isPaused() && !autoPause) {
            runHelper.setMovedWhilePaused(true);
            return;
        } else if (location.getLocationType() != 1 || locationProcessor == null || location.getAccuracy() >= 80) {
            runHelper.addLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            notifyMarkerMove(location.getLatitude(), location.getLongitude());
            // Each raw point adds one still sample, so enough poor fixes can trigger an auto pause
            // just like onStill.
            checkAutoPause();
            return;
        }
        // Only type-1 fixes with accuracy under 80 m reach the controller, which then drives the
        // RunCallback methods.
        locationProcessor.processLocation(location);
    }

    private void notifyMarkerMove(double lat, double lng) {
        // 经纬度都接近0时不移动标记
        if (Math.abs(lat) < 0.01f
                && Math.abs(lng) < 0.01f) {
            return;
        }
        // The broadcast carries no coordinates; receivers must read the position from elsewhere.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_move_marker_to_new_location"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Unregistering before onDestroy of the client stops further callbacks into a service that
        // is going away.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        if (keepAliveDialog != null) {
            keepAliveDialog.dismiss();
        }
        stopForegroundNotice();
        // After endRun the timer is already null, so this only runs when the service is destroyed
        // some other way.
        if (runTimer != null) {
            runTimer.release();
            runTimer = null;
        }
        // The receiver is registered in every onCreate, so it is unregistered unconditionally
        // here.
        unregisterReceiver(actionReceiver);
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // The notification is posted again on every call, while the timer is created only on the
        // first.
        showRunNotification();
        if (runTimer == null) {
            runTimer = new RunTimer(locationHandler);
            // A new timer is initialised and resumed; later calls only clear its paused flag.
            runTimer.init();
            runTimer.resume();
        }
        runTimer.setPaused(false);
    }

    /**
     * 通知
     */
    @SuppressLint("NewApi")
    public void showRunNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("您正在跑步")
                .setSmallIcon(R.drawable.app_logo);
        ZCoreService.putInRunChannel(this, builder);
        Notification notification = builder.build();
        // Plain assignment replaces any flags the builder set and keeps the notification ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        Intent notificationIntent = new Intent(this, RunActivity.class);
        // Tapping the notification brings an existing RunActivity to the front instead of stacking
        // a new one; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentItent;
        // Id 10001 makes the service foreground; stopForegroundNotice removes it.
        startForeground(10001, notification);
    }

    /**
     * 暂停
     */
    public void pauseRun() {
        if (runTimer != null) {
            runTimer.setPaused(true);
            runTimer.pause();
        }
    }

    /**
     * 重新开始
     */
    public void resumeRun() {
        if (runTimer != null) {
            runTimer.setPaused(false);
            runTimer.resume();
        }
    }

    /**
     * 结束
     */
    public void stopRun() {
        // Stops location and the foreground state but neither releases the timer nor stops the
        // service; endRun does that later.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        stopForegroundNotice();
        if (locationProcessor != null) {
            locationProcessor.finish();
            // The last km index is the count minus one, so a count of 3 queries the address for km
            // 2; getLastLocation must not be null here.
            fetchAddress(runHelper.getLastLocation(), runHelper.getKmCount() - 1);
        }
    }

    /**
     * 释放计时器
     */
    private void releaseTimer() {
        if (runTimer != null) {
            // The timer is marked paused before release so its paused state stays consistent until
            // the field is cleared.
            runTimer.setPaused(true);
            runTimer.release();
            runTimer = null;
        }
    }


    /**
     * 注册广播，监听器
     */
    protected void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("run_status_start");
        filter.addAction("run_status_stop");
        filter.addAction("run_status_pause");
        filter.addAction("run_status_resume");
        filter.addAction("run_give_up");
        filter.addAction("run_status_auto_pause_refresh");
        filter.addAction("run_status_is_voice_anouce_change");
        filter.addAction("run_status_speech_km_gap_change");
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction("run_status_update_running_id");
        // From Android 13 the receiver is registered as not exported, so only this app and the
        // system can reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Error codes 12 and 13 raise the no-permission broadcast whatever the coordinates;
            // after that, fixes with either coordinate below 0.00001 are dropped, only error 0
            // goes on, and other codes are ignored.
            if (location.getErrorCode() == 12 || location.getErrorCode() == 13) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_status_no_gps_permission"));
            } else if (Math.abs(location.getLatitude()) < 0.00001f || Math.abs(location.getLongitude()) < 0.00001f) {
                return;
            } else if (location.getErrorCode() == 0) {
                onLocationUpdate(location);
            }
        }
    }

    /**
     * 接收者
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored, since the switch needs a non-null string.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "run_status_stop":
                    stopRun();
                    break;
                case "run_status_pause":
                    pauseRun();
                    break;
                case "run_status_resume":
                    resumeRun();
                    break;
                case "run_give_up":
                    endRun();
                    break;
                case "run_status_auto_pause_refresh":
                    // Re-read from config so a setting change applies mid-run.
                    autoPause = UserManager.getAppConfigInfo().isAutoPause();
                    break;
                case Intent.ACTION_SHUTDOWN:
                    // On device shutdown the controller is finished and the km status is built
                    // with finishAllRun true; no network upload is started here.
                    if (locationProcessor != null) {
                        locationProcessor.finish();
                        fetchRunKmStatus(runHelper.getKmCount() - 1, true);
                    }
                    break;
                case "run_status_is_voice_anouce_change":
                    // Missing extras fall back to voice on and a 1000 m gap.
                    voiceAnnounce = intent.getBooleanExtra("data", true);
                    break;
                case "run_status_speech_km_gap_change":
                    speechKmGap = intent.getIntExtra("data", 1000);
                    break;
                case "run_status_update_running_id":
                default:
                    break;
            }
        }
    }

    /**
     * 计时与定位消息处理
     */

    private class LocationHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 carries elapsed seconds in arg1; they update duration and the time
                    // tracker, notify the UI and may record steps.
                    int time = msg.arg1;
                    runHelper.setDuration(time);
                    runHelper.getTimeTracker().update(time);
                    Intent intent = new Intent("run_status_updatetime");
                    LocalBroadcastManager.getInstance(ZGPSService.this).sendBroadcast(intent);
                    recordStep();
                    break;
                case 16:
                    // Message 16 carries an AMapLocation in obj and goes through the same
                    // filtering as a direct fix.
                    AMapLocation location = (AMapLocation) msg.obj;
                    if (stepService != null) {
                        onLocationUpdate(location);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传km数据
     */
    private void uploadKm(int currentKm, boolean isAllRunFinish) {
        RunKmRequestEntity runKmRequestEntity = runHelper.getKmRequest();
        // Without a km request nothing is saved or uploaded.
        if (runKmRequestEntity == null) {
            return;
        }
        runKmRequestEntity.setAccountId(userId);
        runKmRequestEntity.setRunningId(runHelper.getRunningId());
        runKmRequestEntity.setKmNum(currentKm);
        // The km is stored locally before any network call, so it survives a failed upload; the
        // status is built next, then the HTTP request goes to the controller.
        RouteKmDbHelper.save(this, runKmRequestEntity, runId, userId, currentKm);
        fetchRunKmStatus(currentKm, false);
        HttpRequest request = new HttpRequest<>(runKmRequestEntity);
        request.setUrl(URLConstants.BASE_URL + "/run/routekm");
        locationProcessor.uploadKm(request, currentKm, isAllRunFinish);
    }

    @Override
    public void onKmUploadSuccess(int km, boolean finishAllRun, String runningId) {
        // The first running id from the server is kept; later ones are ignored.
        if (TextUtils.isEmpty(runHelper.getRunningId())) {
            runHelper.setRunningId(runningId);
        }
        RouteKmDbHelper.updateKmRunningId(runId, runHelper.getRunningId(), km);
        // Only the final upload updates the whole route and ends the run.
        if (finishAllRun) {
            RouteDbHelper.updateRunningId(runId, runHelper.getRunningId());
            finishRunBroadcast();
        }
    }


    /**
     * km任务处理
     */
    @Override
    public void onKmUploadFailed(boolean finishAllRun, String error) {
        ToastUtils.getInstance().show(error);
        // A failed final upload still ends the run; the route row gets a running id only if one
        // was already known.
        if (finishAllRun) {
            if (!TextUtils.isEmpty(runHelper.getRunningId())) {
                RouteDbHelper.updateRunningId(runId, runHelper.getRunningId());
            }
            finishRunBroadcast();
        }
    }

    @Override
    public void onStill() {
        // A still report counts one sample toward auto pause.
        checkAutoPause();
    }

    @Override
    public void onMoving() {
        // Movement resumes only a run that auto pause could have stopped.
        checkAutoResume();
    }




    @Override
    public void onKmMarker(LatLng latLng, double distance, int currentKm) {
        if (locationHandler != null) {
            // Marker work is posted to the handler, so it runs on the main thread later rather
            // than inside the callback.
            locationHandler.post(new MarkerTask(this, latLng, currentKm, distance));
        }
    }

    @Override
    public void onKmReached() {
        // The next km starts at the current second; the current segment is closed before its index
        // (count minus one) is uploaded.
        runTimer.setKmStartSeconds(runTimer.getSeconds());
        runHelper.closeKmSegment(runHelper.getCurrentKmSegment());
        uploadKm(runHelper.getKmCount() - 1, false);
    }

    /**
     * 每公里的语音播报
     *
     * @param data
     * @param currentKm
     */
    @Override
    public void onKmData(KmData data, int currentKm) {
        if (data != null) {
            // Distance is truncated to whole metres before announcing.
            announceKm((int) data.getDistance(), data.getTime(), data.getPace(), currentKm);
        }
    }

    @Override
    public void onKmRoute(LatLng latLng, KmData kmData) {
        if (kmData == null) {
            return;
        }
        // A route task needs a position, km data and a non-empty path response; any missing piece
        // skips it.
        if (latLng != null) {
            String pathResponse = runHelper.getPathResponse();
            if (TextUtils.isEmpty(pathResponse)) {
                return;
            }
            if (locationHandler != null) {
                locationHandler.post(new RouteTask(this, pathResponse, latLng, kmData));
            }
        }
    }

    /**
     * 语音播报公里数
     *
     * @param meters
     */
    private void announceKm(int meters, int currentTime, float currentPace, int currentKm) {
        // The km number is spoken only at the default 1000 m gap; any other gap passes 0.
        if (speechKmGap != 1000) {
            currentKm = 0;
        }
        // Distance is floored to 500 m steps: 1730 becomes 1500, 2040 becomes 2000.
        meters = meters / 500 * 500;
        Map<Integer, Integer> historyMap = runHelper.getAnnouncedDistances();
        // With a 1000 m gap, 1500 fails the remainder test and 2000 passes once; the history map
        // stops a repeat at the same distance.
        if (!voiceAnnounce || meters / speechKmGap <= 0 || (meters % speechKmGap != 0) || historyMap.containsKey(meters)) {
            return;
        }
        VoiceHelper.announceDistance(meters, currentTime, currentPace, currentKm);
        historyMap.put(meters, meters);
    }

    /**
     * 获取地址
     *
     * @param aMapLocation
     * @param currentKm
     */
    private void fetchAddress(AMapLocation aMapLocation, int currentKm) {
        // The location is passed on to KmRouteCallback with the km index along with the address
        // query.
        RouteHelper.queryAddress(this, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new KmRouteCallback(this, aMapLocation, currentKm));
    }

    /**
     * km结果
     *
     * @param currentKm
     * @param finishAllRun
     */
    final void fetchRunKmStatus(int currentKm, boolean finishAllRun) {
        // 返回每公里的状态
        Observable.just(runTimer.getSeconds())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new KmRequestFunc(this, finishAllRun, currentKm))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new KmResultAction(this, finishAllRun));
    }

    /**
     * 生产跑步记录
     *
     * @param sum
     */
    private void buildRecord(RunSumRequestEntity sum) {
        // Copies the summary into a list item; the id is the local runId, not a server running id.
        runRecord = new RecordListItem();
        runRecord.setAccountId(sum.getAccountId());
        runRecord.setDuration(sum.getDuration());
        runRecord.setDistance(sum.getDistance());
        runRecord.setAvgspeed(sum.getAvgspeed());
        runRecord.setPace(sum.getPace());
        runRecord.setBestspeed(sum.getBestspeed());
        runRecord.setKcal(sum.getKcal());
        runRecord.setBeginaddress(sum.getBeginaddress());
        runRecord.setEndaddress(sum.getEndaddress());
        runRecord.setLongitude(sum.getLongitude());
        runRecord.setLatitude(sum.getLatitude());
        // The summary time must match "yyyy-MM-dd HH:mm:ss"; it is stored as epoch milliseconds.
        runRecord.setTime(DateUtils.parseDate(sum.getTime(), "yyyy-MM-dd HH:mm:ss").getTime());
        runRecord.setRunType(sum.getRunType());
        runRecord.setClimb((float) sum.getClimb());
        runRecord.setStep(sum.getStep());
        runRecord.setSteps(sum.getSteps());
        runRecord.setId(runId);
        runRecord.setWeather(sum.getWeather());
        runRecord.setCity(sum.getCity());
        runRecord.setTemperature(sum.getTemperature());
    }

    private void endRun() {
        // The timer is released and RunHelper reset before stopSelf, so onDestroy finds no timer
        // to release.
        releaseTimer();
        runHelper.reset();
        stopSelf();
        stopStepService();
        KeepAliveManager.getInstance().stop();
    }

    /**
     * 跑步结束的广播
     */
    final void finishRunBroadcast() {
        // The record, runId and a local-data flag are broadcast before endRun clears the run
        // state.
        Intent intent = new Intent("run_sumdata_upload_success");
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", runRecord);
        bundle.putString("data", runId);
        bundle.putBoolean("isLocal_data", true);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        endRun();
    }

    private void recordStep() {
        // On each tick whose second is a multiple of 60 the cumulative step count is appended,
        // e.g. at 120 s a count of 250 adds "250,".
        if (runTimer != null && runTimer.getSeconds() % 60 == 0) {
            runHelper.getStepRecord().append(String.valueOf(StepCounter.stepCount)).append(",");
            runHelper.getStepData().addStep(StepCounter.stepCount);
        }
    }

    /**
     * 检测自动暂停
     */
    private void checkAutoPause() {
        // The count only returns to zero when a pause or resume fires here, so samples add up
        // across the run.
        runTimer.setStillCount(runTimer.getStillCount() + 1);
        // At ten samples with auto pause on and the run active, the run pauses, listeners are told
        // and the count restarts.
        if (runTimer.getStillCount() >= 10 && autoPause && !runTimer.isPaused()) {
            pauseRun();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_status_auto_pause"));
            runTimer.setStillCount(0);
            if (UserManager.getAppConfigInfo().isVoiceAnounce()) {
                VoiceHelper.announcePause();
            }
        }
    }

    /**
     * 检测自动恢复
     */
    private void checkAutoResume() {
        // Resumes only when auto pause is on and the timer is paused, then resets the still count.
        if (autoPause && runTimer.isPaused()) {
            resumeRun();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_status_auto_resume"));
            runTimer.setStillCount(0);
            if (UserManager.getAppConfigInfo().isVoiceAnounce()) {
                VoiceHelper.announceResume();
            }
        }
    }
}
