/*
 * Tracks one run's timing, position and step count, and turns them into a packet each second. The
 * constructor binds the step service, whose callback feeds workStepData; location fixes come in
 * through workPointData or workFilteredPointData, which keep the current position and reset the
 * auto-pause and auto-resume counters. startRun starts a Timer whose task calls handlerUpdate
 * every second to update run and pause time. That method then sends a RunPacket through the
 * RunService context and records it in RunRecord. Most fields are static, so their state is shared
 * by every instance, and setStopState returns all of it to the ready state.
 */
package com.cyveren.running.run;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.service.RunService;
import com.cyveren.running.stepcounter.StepCountService;
import com.cyveren.running.stepcounter.UpdateUiCallBack;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * One instance is kept through getInstance, but timing, position and step fields are static, so
 * any extra instance made with the public constructor reads and writes the same run state.
 */
public class RunDataEngine {
    private static final String TAG = "RunDataEngine";
    /**
     * Drives the auto-pause and auto-resume runnables, each of which reposts itself at one-second
     * intervals.
     */
    private WeakHandler handler = new WeakHandler();
    /**运动起始有效时间 ms*/
    private static long runStartTime;
    /**
     * Set to wall-clock time on every timer tick and sent as the packet's end time.
     */
    private static long runEndTime;
    /**暂停开始时间 ms*/
    private static long pauseStartTime;
    /**运动累积有效时间 ms*/
    private static long runTime;
    /**运动累积暂停时间 ms*/
    private static long pauseTime;
    /**屏幕刷新时间 ms*/
    private static long lastRefreshTime;
    /**运动状态  0-准备状态 1-运动开始状态  2-暂停状态*/
    private static int runningState;
    /**
     * Milliseconds already run, taken from the stored record. setRunState back-dates the start by
     * it, so a restored run keeps counting from there: a stored duration of 120 gives 120000, and
     * runTime starts near 120000.
     */
    private static long cacheTime;
    /**
     * Created when startRun leaves the ready or stop state; cancelled and set to null in
     * setStopState.
     */
    private Timer timer;
    /**
     * One packet object is reused for every tick, so each broadcast overwrites its fields before
     * the same object goes to sendData and recordPkt.
     */
    private RunPacket runPacket;
    ScheduledThreadPoolExecutor exec;

    /**高度 m*/
    private static double altitude = 0 ;
    /**经度   ° */
    private static double longitude;
    /**纬度  °*/
    private static double latitude;
    /**速度*/
    private static double speed;
    /**步数 步*/
    private static int step;

    /**
     * Previous accepted position. In workFilteredPointData, 0/0 means no point has been accepted
     * yet.
     */
    private static double longitude_last = 0;
    private static double latitude_last = 0;
    private LatLng currLa;

    /**
     * mLastLatLng is set once, when the second fix arrives, and from then on routes fixes into
     * findBest. The mLocation values hold the raw latest fix, and the mBest values hold the last
     * fix findBest accepted.
     */
    private LatLng mCurrentLatLng;
    private LatLng mLastLatLng;
    private double mLocatinLat;
    private double mLocationLon;
    private double mBestLat;
    private double mBestLon;

    /**
     * Wall-clock milliseconds of the current fix and of the last accepted or consumed one; their
     * difference is the elapsed time behind findBest's speed limit.
     */
    private static long now_point_time = 0;
    private static long last_point_time = 0;

    private StepCountService stepCountService;

    private static RunDataEngine runDataEngine;

    /**
     * 自动暂停检测间隔
     */
    static final private int AUTO_PAUSE_MAX_TIME = 10;

    /**
     * Number of one-second ticks, counted while paused, before autoRunRunnable resumes the run.
     */
    static final private int AUTO_RUN_MAX_TIME = 10;
    /**
     * 自动暂停倒计时
     */
    public int autoPauseDuration = AUTO_PAUSE_MAX_TIME;

    /**
     * 自动开始计时
     */
    public int autoRunDuration = 0;


    /**
     * 暂停期间步数
     */
    public int pauseStepCount;

    /***
     * 自动暂停
     */
    Runnable autoPauseRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("autoRunnable", "倒计时自动开始 状态..." + RunManager.getRunStatus());
            // Reposts itself only while RunManager reports running, so pausing or stopping ends
            // the chain until startRun posts it again.
            if (RunManager.getRunStatus() == RunManager.RUNNING_STATE_RUN) {
                LogUtils.d("autoRunnable", "倒计时自动暂停 autoPauseDuration..." + SharedPreferenceUtils.getAppConfigInfo().isAutoPause() + "--" + autoPauseDuration);
                // Counts down once per tick. Movement in the location methods or new steps in
                // workStepData set it back to 10, so it reaches 0 only after ten ticks with no
                // reset, or at once when workStepData sets it to 0.
                if (autoPauseDuration > 0) autoPauseDuration--;
                if (autoPauseDuration == 0) {
                    if (SharedPreferenceUtils.getAppConfigInfo().isAutoPause()) {
                        RunManager.pause();
                        autoPause = true;
                        // The reposted call does nothing unless the status still reads running
                        // when it fires.
                        handler.postDelayed(this, 1000);
                    } else {
                        // With auto pause turned off, the counter is rearmed, so the loop keeps
                        // running without ever pausing.
                        autoPauseDuration = AUTO_PAUSE_MAX_TIME;
                        handler.postDelayed(this, 1000);
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };
    /**
     * Set to true when the countdown itself pauses the run.
     */
    private boolean autoPause;

    /***
     * 自动运动
     */
    Runnable autoRunRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("autoRunnable", "倒计时自动开始 状态..." + RunManager.getRunStatus());
            // Counts only while paused. Outdoors, a fix that moved 0.5 m or less sets
            // autoRunDuration back to 0 in the location methods, so standing still keeps it from
            // reaching 10.
            if (RunManager.getRunStatus() == RunManager.RUNNING_STATE_PAUSE) {
                LogUtils.d("autoRunnable", "倒计时自动开始 autoRunDuration..." + autoRunDuration);
                autoRunDuration++;
                if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
                    // Indoors, a pause with no recorded steps zeroes the counter each tick, so
                    // only steps can resume an indoor run.
                    if (runningState == RunManager.RUNNING_STATE_PAUSE && pauseStepCount == 0) autoRunDuration = 0;
                }
                // Example: workStepData sets the counter to 10 after steps are seen during a
                // pause; the next tick raises it to 11, which reaches the limit, resets it and
                // calls RunManager.start.
                if (autoRunDuration >= AUTO_RUN_MAX_TIME) {
                    autoRunDuration = 0;
                    RunManager.start(context);
                } else {
                    handler.postDelayed(autoRunRunnable, 1000);
                }
            }
        }
    };

    /**
     * The first caller's context is kept for the life of the instance; contexts passed later are
     * ignored.
     */
    public static RunDataEngine getInstance(Context context) {
        if (runDataEngine == null) {
            runDataEngine = new RunDataEngine(context);
        }
        return runDataEngine;
    }

    /**
     * Loads the cached duration before binding the step service, so a restored run can resume from
     * its stored time.
     */
    public RunDataEngine(Context context) {
        this.context = context;
        loadCacheTime();
        startStepService(context);
    }

    /**
     * The stored duration is multiplied by 1000 to match the millisecond time fields; when no
     * record exists, cacheTime keeps its previous value.
     */
    private void loadCacheTime() {
        RunRecordData runRecordData = SharedPreferenceUtils.getRunRecordData();
        if (runRecordData != null) {
            cacheTime = runRecordData.getDuration() * 1000;
        }
    }

    /**
     * 启动步数测量服务
     */
    public void startStepService(Context context) {
        //Step的Service
        Intent intent = new Intent(context, StepCountService.class);
        // Binding supplies the binder used to register the step callback; startService keeps the
        // service running independently of the binding.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        context.startService(intent);
    }

    /**
     * bindService连接到StepService
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtils.d("StepCountService", "连接成功");
            // The binder is cast to the service's own binder type, which is only valid because the
            // service is local to this process.
            StepCountService.LcBinder binder = (StepCountService.LcBinder) service;
            stepCountService = binder.getService();

            // stepSum is the running total passed on to workStepData; stepCount is stored as
            // pauseStepCount only while paused, and is what the indoor auto-resume checks.
            stepCountService.registerCallback(new UpdateUiCallBack() {
                /**
                 * 回调函数
                 * @param stepSum
                 */
                @Override
                public void updateUi(int stepSum, int stepCount) {
                    LogUtils.d("StepCountService", "count" + stepSum);
                    if (runningState == RunManager.RUNNING_STATE_PAUSE) pauseStepCount = stepCount;
                    RunDataEngine.getInstance(context).workStepData(stepSum);
                }
            });
            // Counting is started as soon as the connection is made, even before startRun is
            // called.
            stepCountService.setStart();
        }
    };

    /**
     * If the service has not connected yet, the service call is skipped, but the pause step count
     * is still cleared.
     */
    public void startStep() {
        if (stepCountService != null)
            stepCountService.setStart();
        pauseStepCount = 0;
    }

    public void pauseStep() {
        if (stepCountService != null)
            stepCountService.setPause();
    }

    public void stopStep() {
        if (stepCountService != null)
            stepCountService.setStop();
        pauseStepCount = 0;
    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            handlerUpdate();
        }
    };

    /**
     * Reuses an existing timer if there is one. The task first fires after one second and then
     * every second, on the Timer's own thread rather than the main thread.
     */
    private void startTimer() {
        if (timer == null) timer = new Timer();
        timer.schedule(new RunTimerTask(), 1 * 1000, 1 * 1000);
        LogUtils.d(TAG, "启动engine.startTimer.." + runningState);
    }


    /**
     * State for findBest. lastLa is the last accepted point and starts at 0,0. overLa is the first
     * far point seen after a gap of 20 seconds or more, mOver marks that a confirming fix is
     * awaited, and errorCnt counts consecutive rejected drifts.
     */
    private boolean mIsFirstLocation = true;
    private int errorCnt = 0;
    private LatLng lastLa = new LatLng(0, 0);
    private LatLng overLa = new LatLng(0, 0);
    private boolean mOver = false;

    /**
     * The first fix is taken unconditionally, the second only sets mLastLatLng, and later fixes go
     * through findBest. currLength is the distance from the last accepted point even when findBest
     * rejects the fix, so it still drives the auto-pause and auto-resume counters.
     */
    public void workPointData(AMapLocation lastLocation) {
        //存放有效定位点
        now_point_time = System.currentTimeMillis();
        currLa = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        mLocatinLat = lastLocation.getLatitude();
        mLocationLon = lastLocation.getLongitude();
        if (mIsFirstLocation) {
            //第一次不管是什么点先接受
            mIsFirstLocation = false;
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
            longitude_last = longitude;
            latitude_last = latitude;
            altitude = lastLocation.getAltitude();
            speed = lastLocation.getSpeed();
        } else {
            if (mLastLatLng == null) {
                mLastLatLng = new LatLng(mLocatinLat, mLocationLon);
            } else {
                findBest(lastLocation);
                //实际记录
                if (currLength > .5) {
                    autoPauseDuration = AUTO_PAUSE_MAX_TIME;
                } else {
                    autoRunDuration = 0;
                }
            }
        }
    }

    /**当前距离*/
    private double currLength;
    /**时间间隔*/
    private long minusTime;


    /**
     * Accepts a fix only if its distance from the last accepted point fits a speed limit. On
     * acceptance it shifts the current position into the _last fields and copies altitude and
     * speed from the fix.
     */
    private void findBest(AMapLocation lastLocation) {


        currLa = new LatLng(mLocatinLat, mLocationLon);
        now_point_time = System.currentTimeMillis();

        // On the first call lastLa is 0,0 and last_point_time is 0, so minusTime is the whole
        // epoch time and the limit is huge; the first fix is therefore accepted whatever its
        // distance.
        currLength = AMapUtils.calculateLineDistance(lastLa, currLa);
        if (!lastLa.equals(currLa)) {

            minusTime = now_point_time - last_point_time;

            LogUtils.d("findBest", "两点时间差：" + minusTime);
            // The limit is 5 m per whole elapsed second, with integer division. For example, 2500
            // ms gives 2501/1000 = 2 and a 10 m limit. Under 999 ms gives 0, so any movement at
            // all is rejected.
            if (currLength < 5 * ((minusTime + 1) / 1000)) {//小于最大移动速度，接受
                errorCnt = 0;
                lastLa = currLa;
                last_point_time = now_point_time;

                mBestLat = mLocatinLat;
                mBestLon = mLocationLon;
                mCurrentLatLng = new LatLng(mBestLat, mBestLon);
                LogUtils.d("findBest", "两点距离>>>>>>>>>" + currLength);

                longitude_last = longitude;
                latitude_last = latitude;


                longitude = lastLocation.getLongitude();
                latitude = lastLocation.getLatitude();
                altitude = lastLocation.getAltitude();
                speed = lastLocation.getSpeed();

            } else {// 距离太大，是漂移，不发

                // Within 20 seconds a drift only raises errorCnt, and last_point_time is left
                // alone, so the allowed distance grows until a fix fits. After 20 seconds, the
                // first far fix is remembered in overLa; the next one is accepted if it differs
                // from that point. If it is the same point, the elapsed time is restarted and
                // nothing is accepted.
                if (minusTime >= 20 * 1000) {
                    //超时已经有20秒
                    if (mOver) {
                        if (!overLa.equals(currLa)) {
                            errorCnt = 0;
                            lastLa = currLa;
                            last_point_time = now_point_time;
                            LogUtils.d("findBest", " yhy 确定大于距离，发送数据>>>>>>>>>" + currLength);

                            mBestLat = mLocatinLat;
                            mBestLon = mLocationLon;
                            mCurrentLatLng = new LatLng(mBestLat, mBestLon);


                            longitude_last = longitude;
                            latitude_last = latitude;


                            longitude = lastLocation.getLongitude();
                            latitude = lastLocation.getLatitude();
                            altitude = lastLocation.getAltitude();
                            speed = lastLocation.getSpeed();

                            mOver = false;

                        } else {
                            // 距离太大，是漂移，不发
                            errorCnt = 0;
                            last_point_time = now_point_time;
                            mOver = false;
                        }
                    } else {
                        //第一次大于距离
                        if (currLength > 5 * ((minusTime + 1) / 1000)) {
                            mOver = true;
                            overLa = currLa;
                            LogUtils.d("findBest", "yhy 第一次大于距离" + currLength);
                        }
                    }
                } else {
                    ++errorCnt;
                    LogUtils.d("findBest", "yhy +++++++++++++++++++++++++++++++++++++++++++++距离太大，是漂移，不发" + currLength + "定位是" + mLocatinLat + "^^^" + mLocationLon);
                }
            }
        } else {
            // A repeated position restarts the elapsed-time measure without moving the track.
            LogUtils.d("findBest", "yhy -------------------------------------------------距离太小，没有移动，不发");
            last_point_time = now_point_time;
        }

    }






    /**
     * Another intake path that relies on filterPos instead of findBest. It sets last_point_time to
     * now on every call, and skips fixes that repeat the previous accepted coordinates before they
     * reach the filter.
     */
    public void workFilteredPointData(AMapLocation lastLocation) {
        //存放有效定位点
        now_point_time = System.currentTimeMillis();
        last_point_time = now_point_time;

        if (longitude_last == lastLocation.getLongitude() && latitude_last == lastLocation.getLatitude()) {
            LogUtils.d("findBest:", " 定位点不变，是否需要该点： NO");
            return;
        }

        TraceLocation loc = new TraceLocation();
        loc.setLatitude(lastLocation.getLatitude());
        loc.setLongitude(lastLocation.getLongitude());
        // Uses the fix's own timestamp, because filterPos measures the gap between points from
        // these times.
        loc.setTime(lastLocation.getTime());//取定位时间戳
        loc.setSpeed(lastLocation.getSpeed());

        Boolean isNeedPoint = filterPos(loc);

        if (!isNeedPoint) {
            LogUtils.d("findBest:", " 是否需要该点： NO");
            return;
        } else {
            LogUtils.d("findBest:", " 是否需要该点： Yes");
        }

        longitude = lastLocation.getLongitude();
        latitude = lastLocation.getLatitude();
        altitude = lastLocation.getAltitude();
        speed = lastLocation.getSpeed();

        // The first accepted point only seeds the previous position. Later points compare their
        // distance to it with the same 0.5 m moving threshold used in workPointData.
        if (latitude_last == 0 && longitude_last == 0) {
            longitude_last = longitude;
            latitude_last = latitude;
        } else {
            LatLng previousLatLng;
            LatLng newLatLng;
            previousLatLng = new LatLng(latitude_last, longitude_last);
            newLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            double distance = AMapUtils.calculateLineDistance(previousLatLng, newLatLng);
            longitude_last = longitude;
            latitude_last = latitude;
            if (distance > .5) {
                autoPauseDuration = AUTO_PAUSE_MAX_TIME;
            } else {
                autoRunDuration = 0;
            }
        }
    }

    /**
     * Only indoor runs adjust the counters here; step is stored for every environment.
     */
    public void workStepData(int stepSum) {
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            //防止暂停中的一晃反应
            if (runningState == RunManager.RUNNING_STATE_PAUSE) {
                LogUtils.d("autoRunnable", "倒计时暂停期间步数：" + pauseStepCount);
                if (pauseStepCount == 0) {
                    autoRunDuration = 0;
                } else {
                    // Any steps during a pause set the counter to 10, so the next auto-resume tick
                    // reaches the limit and restarts the run.
                    autoRunDuration = 10;
                }
            } else {
                // If a callback brings no new steps while running, the counter is set to 0, so
                // autoPauseRunnable pauses on its next tick if auto pause is enabled.
                if (stepSum > step) {
                    //防止暂停后一晃反应
                    autoPauseDuration = AUTO_PAUSE_MAX_TIME;
                } else {
                    autoPauseDuration = 0;
                }
            }
        }
        step = stepSum;
    }


    Context context;

    /**
     * The timer is started only from the ready or stop state; resuming from a pause keeps the
     * timer that is already running. The auto-pause runnable is removed before it is posted, so
     * only one countdown chain runs.
     */
    public void startRun() {
        LogUtils.d(TAG, "启动engine..." + runningState);
        //启动时计时器
        if (runningState != RunManager.RUNNING_STATE_PAUSE && (runningState == RunManager.RUNNING_STATE_READY || runningState == RunManager.RUNNING_STATE_STOP)) startTimer();
        runningState = RunManager.RUNNING_STATE_RUN;
        handler.removeCallbacks(autoPauseRunnable);
        handler.postDelayed(autoPauseRunnable, 1000);

        if(AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")){
            LogUtils.d(TAG,"室内跑，打开步数数据通知..");
        }
    }

    public void pauseRun() {
        LogUtils.d(TAG, "暂停engine...");
        setPauseState();
    }

    public void stopRun() {
        LogUtils.d(TAG, "停止engine...");
        setStopState();
        if(AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")){

        }
    }

    /**
     * 主动设置暂停
     */
    public synchronized void setPauseState() {
        if (runningState == RunManager.RUNNING_STATE_RUN) {
            runningState = RunManager.RUNNING_STATE_PAUSE;
            pauseStartTime = System.currentTimeMillis();
            runTime = (pauseStartTime - runStartTime - pauseTime);
        }
        autoPauseDuration = AUTO_PAUSE_MAX_TIME;
    }

    /**
     * Clears timing, previous position, steps, timer, both runnables and the filterPos state. The
     * current longitude, latitude and speed, and findBest's mIsFirstLocation, lastLa and
     * mLastLatLng, are left as they are.
     */
    public void setStopState() {
        runningState = RunManager.RUNNING_STATE_READY;
        runTime = 0;
        runStartTime = 0;
        pauseStartTime = 0;
        pauseTime = 0;
        cacheTime = 0;
        altitude = 0;
        step = 0;
        longitude_last = 0;
        latitude_last = 0;
        now_point_time = 0;
        last_point_time = 0;

        if (timer != null) {
            // Cancelling ends the Timer thread; the field is set to null so the next startTimer
            // creates a new timer.
            timer.purge();
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(autoPauseRunnable);
        autoPauseDuration = AUTO_PAUSE_MAX_TIME;

        handler.removeCallbacks(autoRunRunnable);
        autoRunDuration = 0;


        mListPoint.clear();
        isFirst = true;
        // A fresh weight1 with isFirst true and pointNum 0 makes filterPos drop its first three
        // points again and reseed.
        weight1 = new TraceLocation();
        weight2 = null;
        w1TempList.clear();
        w2TempList.clear();
        w1Count = 0;
        pointNum = 0;

    }

    /**
     * 刷新屏幕方法
     */
    private void handlerUpdate() {
        // Runs once per second on the Timer thread. In the ready state it only stamps the start
        // time; in the run and pause states it updates the time fields and then broadcasts.
        LogUtils.d("RunDataEnginehandlerUpdate: 运动状态：", runningState + "");
        if (runningState == RunManager.RUNNING_STATE_READY) {
            //启动时开始计时
            runStartTime = System.currentTimeMillis();
        } else if (runningState == RunManager.RUNNING_STATE_RUN) {
            //进入运行状态
            setRunState();
        } else if (runningState == RunManager.RUNNING_STATE_PAUSE) {
            //暂停状态,记录暂停时间
            setPauseState();
        }

        runEndTime = System.currentTimeMillis();
        if (runningState != RunManager.RUNNING_STATE_READY) {
            //广播定位数据
            if(AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")){
                broadLocationPkt(runningState);
            }else{
                broadStepPkt(runningState);
            }

            // For run type 5, if the team room's end time has passed and no distance was recorded,
            // this opens the result screen without sound and stops the run. NEW_TASK is needed
            // because the activity is started from the application context.
            if(RunRecord.getInstance().getDistance()<=0&&AppData.getInstance().getRunInfo().getRunType()== 5&&System.currentTimeMillis()>AppData.getInstance().getRunInfo().getTeamRoomInfo().getEndTime()){
                Intent intent= new Intent(RunningApplication.getInstance(), TeamRunResultActivity.class);
                intent.putExtra("teamRoomInfo",AppData.getInstance().getRunInfo().getTeamRoomInfo());
                intent.putExtra("noSound",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
                RunningApplication.getInstance().startActivity(intent);
                RunManager.stop(RunningApplication.getInstance());
            }
        }
    }

    /**
     * 计算跑步时间的地方   每次读秒放在这里处理.
     */
    private synchronized void setRunState() {
        // On the first tick after start, runStartTime is 0 and is set to now, or to now minus
        // cacheTime for a restored run.
        if (runningState != RunManager.RUNNING_STATE_RUN) return;
        //开始恢复
        if (runStartTime == 0) {
            if (cacheTime > 0) {
                runStartTime = System.currentTimeMillis() - cacheTime;
            } else {
                runStartTime = System.currentTimeMillis();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The first tick after a pause adds the paused span to pauseTime and returns, so runTime
        // is next updated one tick later. Example: start 1000, pauses 10000 and now 71000 give
        // runTime 60000.
        if (pauseStartTime != 0) {
            //如果暂停时间不等于零。则恢复计算暂停时间。
            pauseTime += currentTimeMillis - pauseStartTime;
            pauseStartTime = 0;
            lastRefreshTime = currentTimeMillis;
            return;
        }
        runTime = (currentTimeMillis - runStartTime - pauseTime);

        // The 300 ms check only controls when lastRefreshTime advances; runTime has already been
        // updated by this point.
        if (currentTimeMillis - lastRefreshTime < 300) {
            //不足300ms的时候，此方法跳过
            return;
        }
        //赋值临时时间
        lastRefreshTime = currentTimeMillis;
    }

    /**
     * 间隔固定时间发送定位数据
     *
     * @param runState
     */
    private void broadLocationPkt(int runState) {
        // Broadcasting casts the context to RunService, so the engine must have been created with
        // that service as its context.
        RunDataEvent event = new RunDataEvent();
        event.setRun_status(runState);
        if (runPacket == null)
            runPacket = new RunPacket();

        runPacket.setLongitude(longitude);
        runPacket.setLatitude(latitude);
        runPacket.setAllTime(runTime);
        runPacket.setEndTime(runEndTime);
        runPacket.setStartTime(runStartTime);
        runPacket.setAltitude(altitude);
        runPacket.setSpeed(speed);
        runPacket.setStep(step);

        event.setRunPacket(runPacket);
        ((RunService) context).sendData(event);
        RunRecord.getInstance().recordPkt(runPacket);
    }

    /**
     * 间隔固定时间发送步数数据
     *
     * @param runState
     */
    private void broadStepPkt(int runState) {
        // Sets only time and step fields; position fields keep whatever an earlier location packet
        // left in the reused packet.
        RunDataEvent event = new RunDataEvent();
        event.setRun_status(runState);
        if (runPacket == null)
            runPacket = new RunPacket();

        runPacket.setAllTime(runTime);
        runPacket.setEndTime(runEndTime);
        runPacket.setStartTime(runStartTime);
        runPacket.setStep(step);

        event.setRunPacket(runPacket);
        LogUtils.d("RunDataEngine发出数据：", runPacket.toString());
        ((RunService) context).sendData(event);
        RunRecord.getInstance().recordPkt(runPacket);
        RunRecord.getInstance().has_data();
    }

    /**
     * Runs handlerUpdate on the Timer's thread at each scheduled tick.
     */
    class RunTimerTask extends TimerTask{
        @Override
        public void run() {
            handlerUpdate();
        }
    }

    /**
     * Filter state. weight1 is the smoothed point on the accepted track, and weight2 is a
     * candidate point after a jump. The temp lists hold raw points until they are committed to
     * mListPoint. w1Count counts main-track points and is reset only in setStopState.
     */
    private List<TraceLocation> mListPoint = new ArrayList<>();
    private Boolean isFirst = true;
    private TraceLocation weight1 = new TraceLocation();
    private TraceLocation weight2;
    private List<TraceLocation> w1TempList = new ArrayList<>();
    private List<TraceLocation> w2TempList = new ArrayList<>();
    private int w1Count = 0;
    private int pointNum = 0;


    /**
     * The first three calls are rejected as warm-up, and the fourth seeds weight1 and is accepted.
     * Later fixes slower than 1 are rejected. Each remaining fix is compared with weight1, or with
     * weight2 when a candidate exists, against 30 m per whole second between fix timestamps. For
     * example, fixes 3 s apart allow 90 m, and fixes under 1 s apart allow 0 m.
     */
    private Boolean filterPos(TraceLocation aimLoc) {
        String logStr = "";
        pointNum++;
        if (pointNum < 4) {
            return false;
        }
        try {
            if (isFirst) {
                isFirst = false;
                weight1.setLatitude(aimLoc.getLatitude());
                weight1.setLongitude(aimLoc.getLongitude());
                weight1.setTime(aimLoc.getTime());

                logStr += "第一次 : ";
                TraceLocation loc = new TraceLocation();
                loc.setLatitude(aimLoc.getLatitude());
                loc.setLongitude(aimLoc.getLongitude());
                loc.setTime(aimLoc.getTime());
                w1TempList.add(loc);
                w1Count++;
                return true;
            } else {
                logStr += "非第一次 : ";
                if (aimLoc.getSpeed() < 1) {
                    return false;
                }
                if (weight2 == null) {
                    logStr += "weight2=null : ";
                    long counttime = (aimLoc.getTime() - weight1.getTime()) / 1000;
                    long maxDisatance = counttime * 30;
                    float distance = AMapUtils.calculateLineDistance(new LatLng(weight1.getLatitude(), weight1.getLongitude()), new LatLng(aimLoc.getLatitude(), aimLoc.getLongitude()));
                    logStr += ("distance = " + distance + ",MaxDistance = " + maxDisatance + " : ");
                    // A jump beyond the limit becomes the candidate weight2 and is rejected, while
                    // weight1 stays where it was.
                    if (distance > maxDisatance) {
                        logStr += "distance > MaxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList";
                        weight2 = new TraceLocation();
                        weight2.setLatitude(aimLoc.getLatitude());
                        weight2.setLongitude(aimLoc.getLongitude());
                        weight2.setTime(aimLoc.getTime());
                        w2TempList.add(weight2);
                        return false;
                    } else {
                        logStr += "distance < MaxDistance当前点 距离小 : 添加到w1TempList";
                        TraceLocation loc = new TraceLocation();
                        loc.setLatitude(aimLoc.getLatitude());
                        loc.setLongitude(aimLoc.getLongitude());
                        loc.setTime(aimLoc.getTime());
                        w1TempList.add(loc);
                        w1Count++;
                        // Smoothing keeps 20% of the old position and takes 80% of the new fix.
                        // For example, latitude 30.0000 followed by a fix at 30.0010 gives
                        // 30.0008.
                        weight1.setLatitude(weight1.getLatitude() * 0.2
                                + aimLoc.getLatitude() * 0.8);
                        weight1.setLongitude(weight1.getLongitude() * 0.2
                                + aimLoc.getLongitude() * 0.8);
                        weight1.setTime(aimLoc.getTime());
                        weight1.setSpeed(aimLoc.getSpeed());

                        // Once w1Count passes 3, every later in-range point is accepted at once
                        // and the pending list is flushed, because w1Count is not reset after a
                        // flush.
                        if (w1Count > 3) {
                            logStr += " : 更新";
                            mListPoint.addAll(w1TempList);
                            w1TempList.clear();
                            return true;
                        } else {
                            logStr += " w1Count<3: 不更新";
                            return false;
                        }

                    }
                } else {
                    logStr += "weight2 != null : ";

                    long counttime = (aimLoc.getTime() - weight2.getTime()) / 1000;
                    long maxDisatance = counttime * 30;
                    float distance = AMapUtils.calculateLineDistance(new LatLng(weight2.getLatitude(), weight2.getLongitude()), new LatLng(aimLoc.getLatitude(), aimLoc.getLongitude()));
                    logStr += ("distance = " + distance + ",MaxDistance = " + maxDisatance + " : ");
                    // A fix too far from the candidate replaces it and restarts the candidate
                    // list. The candidate object itself is the list's first entry, so smoothing
                    // also moves that stored point.
                    if (distance > maxDisatance) {
                        logStr += "当前点 距离大: weight2 更新";
                        w2TempList.clear();
                        weight2 = new TraceLocation();
                        weight2.setLatitude(aimLoc.getLatitude());
                        weight2.setLongitude(aimLoc.getLongitude());
                        weight2.setTime(aimLoc.getTime());
                        w2TempList.add(weight2);
                        return false;
                    } else {
                        logStr += "当前点 距离小: 添加到w2TempList";
                        TraceLocation loc = new TraceLocation();
                        loc.setLatitude(aimLoc.getLatitude());
                        loc.setLongitude(aimLoc.getLongitude());
                        loc.setTime(aimLoc.getTime());
                        w2TempList.add(loc);
                        weight2.setLatitude(weight2.getLatitude() * 0.2
                                + aimLoc.getLatitude() * 0.8);
                        weight2.setLongitude(weight2.getLongitude() * 0.2
                                + aimLoc.getLongitude() * 0.8);
                        weight2.setTime(aimLoc.getTime());
                        weight2.setSpeed(aimLoc.getSpeed());
                        // Once more than four points have gathered around the candidate, the track
                        // switches to it. Pending main points are kept only if w1Count is above 4,
                        // then the candidate points are committed, weight1 becomes weight2 and the
                        // point is accepted.
                        if (w2TempList.size() > 4) {
                            if (w1Count > 4) {
                                logStr += "w1Count > 4计算增加W1";
                                mListPoint.addAll(w1TempList);
                            } else {
                                logStr += "w1Count < 4计算丢弃W1";
                                w1TempList.clear();
                            }
                            logStr += "w2TempList.size() > 4 : 更新到偏移点";
                            mListPoint.addAll(w2TempList);
                            w2TempList.clear();
                            weight1 = weight2;
                            weight2 = null;
                            return true;
                        } else {
                            logStr += "w2TempList.size() < 4\r\n";
                            return false;
                        }
                    }


                }
            }

        } finally {
            // Logs the decision trail for every path after the warm-up check, including the early
            // rejections.
            Log.d("findBest", logStr);
        }
    }

}
