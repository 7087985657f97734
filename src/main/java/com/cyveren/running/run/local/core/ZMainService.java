/*
 * Keeps a run going as a started foreground service that hands the recording work to ZCoreService
 * and relays its results to a RunPresenter. Each start command asks the presenter to start the run
 * for the stored route. The RunView callbacks bindLaunchData and bindWithAssist then start or bind
 * the recording service. Once it connects, a listener registered on it receives totals, km,
 * location, pause and live-tracking events and forwards them to the presenter for saving and
 * uploading, caching the latest figures for a lock screen. A broadcast receiver handles screen,
 * shutdown, give-up and stop actions, and the shared flags bound and autoReconnect decide whether
 * a lost connection or a heartbeat restarts the run.
 */
package com.cyveren.running.run.local.core;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.activity.LockActivity;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.heartbeat.HeartBeatHelper;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.local.beans.RunSetBean;
import com.cyveren.running.run.local.mvc.RunPresenter;
import com.cyveren.running.run.local.mvc.RunView;
import com.cyveren.running.run.server.IRunService;
import com.cyveren.running.run.server.RunListener;
import com.cyveren.running.run.server.RunRemoteService;
import com.cyveren.running.run.server.ZCoreService;
import com.cyveren.running.run.server.beans.InitLaunchData;
import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.beans.RunConfig;
import com.cyveren.running.run.server.beans.exceptions.RunDataException;
import com.cyveren.running.run.service.RunServiceManager;

public class ZMainService extends Service implements RunView {

    /**
     * One connection object is used by both bind paths and by unbindRunService, so unbinding
     * always matches the binding that was made.
     */
    private RunServiceConnection connection;
    /**
     * Returned from onBind so that bound clients can pause, resume and change settings of the run
     * through this service.
     */
    private RunCallbackStub binder;
    private RunPresenter presenter;

    private ActionReceiver actionReceiver = new ActionReceiver();
    private RunRemoteService remoteService;
    /**
     * Cleared by the shutdown, give-up and stop broadcasts; while it stays true, a lost recording
     * service is reported to the presenter and the heartbeat may restart the run.
     */
    private boolean autoReconnect = true;
    /**
     * Set to true as soon as a bind is requested, not when the connection arrives, so a second
     * bind call made before connecting does nothing; only unbindRunService clears it.
     */
    private boolean bound = false;
    /**
     * Created on the first screen-off with lock display enabled and re-enabled on destroy, finish
     * and stop.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Loaded from the presenter in onCreate, changed in place by updateRunConfig and passed to the
     * recording service on each bind and config change.
     */
    private RunConfig runConfig;
    /**
     * The totals of the last kept point, which each second's tick moves on.
     */
    private RealRunSumBean runSum = new RealRunSumBean();

    private RunListener.Stub liveListener = new RunListener.Stub() {
        @Override
        public void onEventGps(double latitude, double longitude, double avespeed, int km) throws RemoteException {
            // Event GPS is uploaded only when entry, event and user ids are all non-empty;
            // otherwise a RunDataException is thrown and caught at once, so only its stack trace
            // is printed and the point is dropped.
            if (presenter != null) {
                if (TextUtils.isEmpty(entryId) || TextUtils.isEmpty(eventId) || TextUtils.isEmpty(userId)) {
                    try {
                        throw new RunDataException("run path live data erro!");
                    } catch (RunDataException e) {
                        e.printStackTrace();
                    }
                } else {
                    //上传赛事实时数据
                    Log.e("MarathonPath", "requestUploadGps");
                    presenter.requestUploadGps(entryId, eventId, userId, latitude, longitude, km, avespeed);
                }
            }
        }

        @Override
        public void onLiveData(double latitude, double longitude, RealRunSumBean data) throws RemoteException {
            if (presenter != null) {
                // Live data needs a liveId, which the running-id broadcast sets and
                // setLiveActive(false) clears.
                if (null == data || TextUtils.isEmpty(liveId) || TextUtils.isEmpty(userId)) {
                    try {
                        throw new RunDataException("run path live data erro!");
                    } catch (RunDataException e) {
                        e.printStackTrace();
                    }
                } else
                    presenter.uploadLiveData(liveId, userId, longitude, latitude, data);
            }
        }

        @Override
        public void onRunDataUpdate(RealRunSumBean sumData, RealRunBean realData, boolean backRunning) throws RemoteException {
            // Replacing the cached totals here makes the per-second tick below continue from this
            // kept point.
            runSum = sumData;
            if (presenter != null) {
                presenter.saveRunData(sumData, realData);
            }
            // Keeps the figures the lock screen shows up to date.
            if (actionReceiver != null) {
                actionReceiver.updateStats(sumData.getRunLength(), sumData.getCostTime(), sumData.getAvgSpace()
                        , sumData.getAltitude(), sumData.getKCal());
            }
            //跑步距离超过400米时上传总数据
            if (presenter != null && sumData.getRunLength() > 400)
                presenter.uploadSumData(routeId, userId, runConfig.getWeight(), backRunning);
            else if (presenter != null && (runType == 1 || runType == 4))
                presenter.showRunProgress(sumData, runSetBean);
        }

        @Override
        public void onTryUploadKm(int km, boolean backRunning) throws RemoteException {
            Log.e("DumptyData", "onTryUploadKm:" + km);
            if (presenter != null && runConfig != null)
                presenter.uploadKm(userId, routeId, runningId, runConfig.getWeight(), km, backRunning);
        }

        @Override
        public void onRunCode(int code) throws RemoteException {
            if (presenter != null)
                presenter.uploadRunCode(routeId, code);
        }

        @Override
        public void onPauseResume(int pause, int resume, int screenState) throws RemoteException {
            if (presenter != null)
                presenter.uploadPauseResume(routeId, pause, resume, screenState);
        }

        @Override
        public void onLocation(double latitude, double longitude, long ts) throws RemoteException {
            if (presenter != null)
                presenter.uploadLocation(userId, routeId, latitude, longitude, ts);
        }

        @Override
        public void onKmSplit(int km, long speed) throws RemoteException {
            if (presenter != null)
                presenter.uploadKmSplit(routeId, km, speed);
        }

        // Each second's tick: the screens' time and pace move on between kept points (the
        // distance moves only with a kept point). The other progress notices below are not used.
        @Override
        public void onRunDataUpdate(int runDistance, int runTime, int pace) throws RemoteException {
            // For a tick with runTime 125, cost time becomes 125 and the pace is replaced, while
            // the run length stays at the last kept point's value; the save passes no real point.
            runSum.setCostTime(runTime);
            runSum.setAvgSpace(pace);
            if (presenter != null) presenter.saveRunData(runSum, null);
            actionReceiver.updateStats(runSum.getRunLength(), runTime, runSum.getAvgSpace(), runSum.getAltitude(), runSum.getKCal());
        }

        @Override
        public void onLocationUpdate(double latitude, double longitude, double accuracy, int type) throws RemoteException {
        }

        @Override
        public void onTaskComplete(int taskID) throws RemoteException {
        }

        @Override
        public void onPointSaved(int taskID, boolean lastSavePoint) throws RemoteException {
        }

        @Override
        public void onTaskTimeUpdate(int taskID, long time) throws RemoteException {
        }
    };

    /**
     * Starts both services with the same run type; only this service gets the event and entry ids
     * and the optional set data, under the keys onStartCommand reads back.
     */
    public static void startRun(Context context, int runType, String eventId, String entryId, RunSetBean runSetBean) {
        if (null != context) {
            Intent intent = new Intent(context, ZMainService.class);
            intent.putExtra("key_run_type", runType);
            intent.putExtra("key_event_id", eventId);
            intent.putExtra("key_entry_id", entryId);
            if (null != runSetBean) intent.putExtra("key_run_set_data", runSetBean);
            context.startService(intent);

            Intent intent2 = new Intent(context, ZCoreService.class);
            intent2.putExtra("key_run_type", runType);
            context.startService(intent2);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Marks the run service as running before any other setup; onDestroy clears it.
        RunServiceManager.getInstance().setServiceRunning(true);

        connection = new RunServiceConnection();
        binder = new RunCallbackStub();

        presenter = new RunPresenter(this, this);

        // The user id comes from the run config and the route id is read once here, so both stay
        // fixed for this service's lifetime.
        runConfig = presenter.getRunConfig();
        userId = runConfig.getUserId();
        routeId = RouteProvider.getRouteId();

        //注册锁屏广播监听
        registerActionReceiver();
        // Registers this service with the application; onRunFinished and onRunStopped set it back
        // to null.
        RunningApplication.getInstance().setmRunDamonService(this);
    }

    public void registerActionReceiver() {
        // The three custom action strings added below are the cases matched in
        // ActionReceiver.onReceive.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction("run_status_update_running_id");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("run_give_up");
        intentFilter.addAction("run_status_stop");
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED: only system broadcasts and broadcasts from this app are delivered
            registerReceiver(actionReceiver, intentFilter, 0x4);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the running state and releases the manager, then undoes what onCreate and the
        // bind calls set up: the receiver, the binding and the keyguard.
        super.onDestroy();
        RunServiceManager.getInstance().setServiceRunning(false);
        RunServiceManager.getInstance().release();

        unregisterReceiver(actionReceiver);

        unbindRunService();
        releaseKeyguard();
    }

    private void releaseKeyguard() {
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
    }

    private class ActionReceiver extends BroadcastReceiver {
        /**
         * Copies of the latest totals from updateStats, read on screen-off to fill the
         * LockActivity extras.
         */
        private double runLength;
        private int costTime;
        private float avgSpace;
        private double altitude;
        private float kCal;

        public void updateStats(double runLength, int costTime, float avgSpace, double altitude, float kCal) {
            this.runLength = runLength;
            this.costTime = costTime;
            this.avgSpace = avgSpace;
            this.altitude = altitude;
            this.kCal = kCal;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;

            switch (action) {
                case Intent.ACTION_SHUTDOWN: {
                    // Reconnecting is disabled before the recording is stopped, so the disconnect
                    // that follows does not restart the run; the totals are then uploaded as a
                    // background run.
                    autoReconnect = false;
                    if (remoteService != null) {
                        try {
                            remoteService.stop();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    if (presenter != null) {
                        presenter.uploadSumData(routeId, userId, runConfig.getWeight(), true);
                    }
                    break;
                }
                case Intent.ACTION_SCREEN_ON: {
                    Log.e("ACTION_SCREEN", "ACTION_SCREEN_ON");
                    HeartBeatHelper.onScreenOn(ZMainService.this);
                    break;
                }
                case Intent.ACTION_SCREEN_OFF: {
                    Log.e("ACTION_SCREEN", "ACTION_SCREEN_OFF");
                    // With lock display on, the keyguard is disabled and LockActivity is opened
                    // over it; starting an activity from a service context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (runConfig.isLockDisplay()) {
                        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        // The same keyguard lock is reused on later screen-offs, so one
                        // reenableKeyguard call releases it.
                        if (keyguardLock == null) keyguardLock = km.newKeyguardLock("");
                        keyguardLock.disableKeyguard();
                        Intent lockIntent = new Intent(ZMainService.this, LockActivity.class);
                        lockIntent.putExtra("key_length", runLength);
                        lockIntent.putExtra("key_time", costTime);
                        lockIntent.putExtra("key_space", avgSpace);
                        lockIntent.putExtra("key_altitude", altitude);
                        lockIntent.putExtra("key_kcal", kCal);
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(lockIntent);
                    }
                    HeartBeatHelper.onScreenOff(ZMainService.this);
                    break;
                }
                case "run_status_update_running_id": {
                    // Stores the live and running ids, saves the running id against the route and
                    // turns live tracking on in the recording service, after which onLiveData can
                    // upload.
                    liveId = intent.getStringExtra("key_live_id");
                    runningId = intent.getStringExtra("key_running_id");
                    if (presenter != null) presenter.saveRunningId(routeId, runningId);
                    if (remoteService != null) {
                        try {
                            remoteService.setLiveActive(true);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }


                    break;
                }
                case "run_give_up": {
                    // Giving up stops reconnecting and unbinds before the presenter drops the
                    // route, so neither a disconnect nor the heartbeat restarts it.
                    autoReconnect = false;
                    unbindRunService();
                    if (presenter != null)
                        presenter.giveUpRun(routeId);
                    break;
                }
                case "run_status_stop": {
                    // Stopping only disables reconnecting here; nothing else in this receiver
                    // reacts to it.
                    autoReconnect = false;
                    break;
                }
            }
        }
    }

    /**
     * Commands from bound clients are forwarded to the recording service when it is connected and
     * are dropped otherwise.
     */
    private class RunCallbackStub extends IRunService.RunCallbackBase {
        @Override
        public void setLiveActive(boolean isActive) throws RemoteException {
            // Clearing liveId makes onLiveData skip uploads until a new id arrives.
            if (!isActive) {
                liveId = null;
            }
            if (remoteService != null)
                remoteService.setLiveActive(isActive);
        }

        @Override
        public void updateRunConfig(boolean autoPause, boolean anounce, int anounceFreq, boolean lockDisplay) throws RemoteException {
            if (runConfig != null) {
                runConfig.setRunAutoPause(autoPause);
                runConfig.setAnounceFrequency(anounceFreq);
                // The speech gap is the frequency times 500; for example, a frequency of 4 gives
                // 2000.
                runConfig.setSpeechGap(anounceFreq * 500);
                runConfig.setVoiceAnounce(anounce);
                runConfig.setLockDisplay(lockDisplay);
            }
            if (remoteService != null)
                remoteService.setRunConfig(runConfig);
        }

        @Override
        public void onPrepared() throws RemoteException {

        }

        @Override
        public void pauseRun() throws RemoteException {
            if (remoteService != null)
                remoteService.pause();
        }

        @Override
        public void resumeRun() throws RemoteException {
            if (remoteService != null)
                remoteService.resume();
        }
    }

    private class RunServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // On connection the interface is kept and the listener is registered; a failed
            // registration is only printed.
            bound = true;
            remoteService = RunRemoteService.Stub.asInterface(iBinder);
            try {
                remoteService.registerListener(liveListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Unbinding first sets bound to false, which lets a later heartbeat bind again when
            // reconnecting is still allowed.
            unbindRunService();
            if (autoReconnect) {
                try {
                    remoteService.unregisterListener(liveListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (presenter != null)
                    presenter.handleServiceDisconnected(routeId);
            }
        }
    }

    private void unbindRunService() {
        // The bound check prevents unbinding twice; unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        if (bound && connection != null) {
            unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void bindLaunchData(InitLaunchData data) {
        // A running id already held is kept; the one from the assist data is used only when none
        // is set.
        if (TextUtils.isEmpty(runningId) && null != data && data.assistData != null)
            runningId = data.assistData.getRunningId();
        // This path starts the recording service before binding, so it keeps running after an
        // unbind; it passes the totals with source 2, whereas bindWithAssist only binds, with the
        // route id and source 1.
        if (!bound) {
            Intent intent = new Intent(this, ZCoreService.class);
            intent.putExtra("real_sum", data.sumData);
            intent.putExtra("config", runConfig);
            intent.putExtra("run_assist", data.assistData);
            intent.putExtra("key_source", 2);
            startService(intent);
            bindService(intent, connection, Context.BIND_IMPORTANT);
            bound = true;
        }
    }

    @Override
    public void bindWithAssist(RunAssistBean localData) {
        if (TextUtils.isEmpty(runningId) && null != localData)
            runningId = localData.getRunningId();
        if (!bound) {
            Intent intent = new Intent(this, ZCoreService.class);
            intent.putExtra("run_route_id", routeId);
            intent.putExtra("config", runConfig);
            intent.putExtra("run_assist", localData);
            intent.putExtra("key_source", 1);
            bindService(intent, connection, Context.BIND_IMPORTANT);
            bound = true;
        }
    }

    public void onIdle() {

    }

    /**
     * The screen-off heartbeat (RunHeartBeatReceiver): if the recording service has been lost,
     * the run is taken up again, which binds it anew.
     */
    public void onHeartBeat() {
        // Restarts the run only when nothing is bound and no stop, give-up or shutdown has cleared
        // autoReconnect.
        if (!bound && autoReconnect && presenter != null) {
            presenter.startRun(routeId, runType, eventId, entryId);
        }
    }

    @Override
    public void onRunFinished(String routeId) {
        // Leaves the foreground state, releases the keyguard and the application reference,
        // unbinds, then announces the upload and stops the recording service.
        stopForeground(true);
        releaseKeyguard();
        RunningApplication.getInstance().setmRunDamonService(null);

        unbindRunService();

        // Carries this service's route id and a local-data flag; onRunStopped sends the same
        // action with no extras.
        Intent notifyIntent = new Intent("run_sumdata_upload_success");
        Bundle bundle = new Bundle();
        bundle.putString("data", this.routeId);
        bundle.putBoolean("isLocal_data", true);
        notifyIntent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(notifyIntent);

        stopService(new Intent(this, ZCoreService.class));
    }

    @Override
    public void onRunStopped() {
        stopForeground(true);
        releaseKeyguard();
        RunningApplication.getInstance().setmRunDamonService(null);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("run_sumdata_upload_success"));

        stopService(new Intent(this, ZCoreService.class));
    }

    /**
     * Run type, event, entry and set data come from start commands; userId and routeId are set in
     * onCreate; runningId and liveId come from broadcasts and the presenter.
     */
    private int runType;
    private String eventId;
    private String entryId;
    private RunSetBean runSetBean;
    private String userId;
    private String routeId;
    private String runningId;
    private String liveId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without an intent the earlier values are kept; the set data is taken only from the first
        // intent that carries it.
        if (null != intent) {
            runType = intent.getIntExtra("key_run_type", 0);
            eventId = intent.getStringExtra("key_event_id");
            entryId = intent.getStringExtra("key_entry_id");
            if (null == runSetBean)
                runSetBean = intent.getParcelableExtra("key_run_set_data");
        }

        // Every start command asks the presenter to start the run for the same route.
        if (presenter != null)
            presenter.startRun(routeId, runType, eventId, entryId);

        showForegroundNotification();

        // START_STICKY lets the system recreate the service after it is killed, delivering a null
        // intent, which the check above handles.
        return START_STICKY;
    }

    @SuppressLint("NewApi")
    public void showForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("您正在跑步")
                .setSmallIcon(R.mipmap.ic_launcher);
        // Places the notification in the recording service's run channel.
        ZCoreService.putInRunChannel(this, builder);

        Notification notification = builder.build();
        // This assignment replaces any flags set by the builder with just the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // Tapping the notification opens RunActivity with the flag value given here.
        Intent intent = new Intent(this, RunActivity.class);
        intent.setFlags(131106);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pIntent;

        startForeground(10001, notification);
    }

    @Override
    public void updateRunningId(String runningId) {
        // A different id from the one already held is logged through a caught RunDataException,
        // but the new value still replaces it.
        if (!TextUtils.isEmpty(this.runningId) && !TextUtils.equals(this.runningId, runningId)) {
            try {
                throw new RunDataException("self's runningId not equal server's runningId");
            } catch (RunDataException e) {
                e.printStackTrace();
            }
        }
        this.runningId = runningId;
    }
}
