package com.cyveren.running.run.server.recorder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.run.server.beans.DaoMaster;
import com.cyveren.running.run.server.beans.DaoSession;
import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.beans.RunConfig;
import com.cyveren.running.run.server.callback.RunCallback;
import com.cyveren.running.run.service.RunSession;
import com.cyveren.running.run.voice.VoiceAnnouncer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records one run in the recording service: turns the fixes it is given into the track (RealRunBean
 * points) and the running totals (RealRunSumBean: distance, time, pace, speed, calories, altitude,
 * climb), keeps both in the run database (greenDAO, GlobalContants.REAL_RUN_DB) on a worker thread,
 * and reports to its RunCallback (the service that made it).
 */
public class RunRecorder implements RunSession.TickListener {
    /** A fix closer than this (m) to the last kept one counts as standing still. */
    private static final double MIN_MOVE_DISTANCE = 3;
    /** A step faster than this (m/s, about 43 km/h) is a GPS jump and is dropped. */
    private static final double MAX_RUN_SPEED = 12;
    /** Calories per kilogram per kilometre of running. */
    private static final float KCAL_PER_KG_KM = 1.036f;
    /** Database work message for the session's handler; arg1 is the task id. */
    private static final int MSG_DB_WORK_COMPLETE = 1;

    private static DaoSession sDaoSession;

    private final Context context;
    private final RunCallback callback;
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RunConfig runConfig;
    private RunAssistBean runAssist;
    private RealRunSumBean runSum;
    private String routeId;
    private RunSession runSession;
    private int gpsAccuracyStatus = AMapLocation.GPS_ACCURACY_UNKNOWN;
    private boolean screenOn = true;
    private boolean locationEnabled = true;
    private boolean liveActive;
    private boolean wasIdle;
    private Location lastPoint;
    private long lastPointAt;
    private int taskId;
    private boolean released;
    /** Announcement gaps (RunConfig's speech gap, metres) already spoken; -1 until the first point. */
    private int announcedGaps = -1;

    /**
     * @param context the service that owns the recorder; it gets the reports when it is a
     *                RunCallback
     */
    public RunRecorder(Context context) {
        this.context = context;
        this.callback = context instanceof RunCallback ? (RunCallback) context : null;
    }

    /**
     * The run database session, opened once per process.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            sDaoSession = DaoMaster.newDevSession(context.getApplicationContext(), GlobalContants.REAL_RUN_DB);
        }
        return sDaoSession;
    }

    public void setRunConfig(RunConfig runConfig) {
        this.runConfig = runConfig;
    }

    public void setRunAssist(RunAssistBean runAssist) {
        this.runAssist = runAssist;
        if (runAssist != null && routeId != null && runAssist.getRunId() == null) {
            runAssist.setRunId(routeId);
        }
    }

    /** The totals to carry on from, for a run that is continued; null starts from zero. */
    public void setRealRunSum(RealRunSumBean sum) {
        this.runSum = sum;
    }

    public void setRouteId(String routeId) {
        if (routeId == null) {
            return;
        }
        this.routeId = routeId;
        if (runSum != null && runSum.getRunId() == null) {
            runSum.setRunId(routeId);
        }
        if (runAssist != null && runAssist.getRunId() == null) {
            runAssist.setRunId(routeId);
        }
    }

    public RealRunSumBean getRunSum() {
        return runSum;
    }

    public void setRunSession(RunSession runSession) {
        this.runSession = runSession;
        runSession.setTickListener(this);
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    /** While path-live is active every kept point also goes out as onSumInfoUpdate. */
    public void setLiveActive(boolean liveActive) {
        this.liveActive = liveActive;
    }

    @Override
    public void onTick(int costTime, boolean paused) {
        RealRunSumBean sum = ensureSum();
        sum.setCostTime(costTime);
        if (sum.getRunLength() > 0 && costTime > 0) {
            sum.setAvgSpace((float) (costTime / (sum.getRunLength() / 1000d)));
            sum.setAvgSpeed((float) (sum.getRunLength() / costTime));
        }
        if (callback != null) {
            callback.onTaskTimeUpdate(taskId, costTime);
            callback.onRunDataUpdate((int) sum.getRunLength(), costTime, (int) sum.getAvgSpace());
        }
    }

    /**
     * Takes one fix: reports it, and keeps it in the track when the runner has moved far enough
     * and not impossibly fast since the last kept point.
     */
    public void recordLocation(AMapLocation location) {
        if (released || location == null || !locationEnabled) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (callback != null) {
            callback.onLocationUpdate(latitude, longitude, location.getAccuracy(), location.getLocationType());
        }
        long now = System.currentTimeMillis();
        // Time between fixes on the monotonic clock, which a change of the wall clock does not move.
        long elapsed = SystemClock.elapsedRealtime();
        RealRunSumBean sum = ensureSum();
        double distance = 0;
        if (runSession != null && !runSession.isPaused() && runSession.takeLocationWhilePaused()) {
            // The first fix after a manual pause the runner moved through starts a new segment:
            // the way covered while paused does not count.
            lastPoint = null;
        }
        if (lastPoint != null) {
            float[] results = new float[1];
            Location.distanceBetween(lastPoint.getLatitude(), lastPoint.getLongitude(), latitude, longitude, results);
            distance = results[0];
            if (distance < MIN_MOVE_DISTANCE) {
                wasIdle = true;
                if (callback != null) {
                    callback.onIdleLocation();
                }
                return;
            }
            double seconds = Math.max(1, (elapsed - lastPointAt) / 1000d);
            if (distance / seconds > MAX_RUN_SPEED) {
                return;
            }
        }
        if (wasIdle || (runSession != null && runSession.isPaused())) {
            wasIdle = false;
            if (callback != null) {
                callback.onMovementResumed();
            }
        }
        if (runSession != null && runSession.isPaused()) {
            // Still paused (auto-pause off, or a manual pause): the position moves on, the
            // distance does not.
            lastPoint = new Location(location);
            lastPointAt = elapsed;
            return;
        }

        double altitude = location.getAltitude();
        double gap = lastPoint == null ? 0 : altitude - lastPoint.getAltitude();
        sum.setLastRunLength(sum.getRunLength());
        sum.setRunLength(sum.getRunLength() + distance);
        sum.setLastCostTime(sum.getCostTime());
        int costTime = runSession != null ? runSession.getCostTime() : sum.getCostTime();
        sum.setCostTime(costTime);
        sum.setSpeed(location.hasSpeed() ? location.getSpeed() : 0f);
        if (sum.getSpeed() > 0) {
            sum.setSpace(1000f / sum.getSpeed());
        }
        if (costTime > 0 && sum.getRunLength() > 0) {
            sum.setAvgSpeed((float) (sum.getRunLength() / costTime));
            sum.setAvgSpace((float) (costTime / (sum.getRunLength() / 1000d)));
        }
        float weight = runConfig != null ? runConfig.getWeight() : 0f;
        sum.setKCal((float) (weight * KCAL_PER_KG_KM * sum.getRunLength() / 1000d));
        sum.setAltitude(altitude);
        if (gap > 0) {
            sum.setClimb(sum.getClimb() + gap);
        }
        sum.setKmNum((int) (sum.getRunLength() / 1000) + 1);
        announceDistance(sum);

        final RealRunBean point = new RealRunBean(routeId, longitude, latitude, altitude, costTime * 1000,
                sum.getKmNum(), sum.getSpace(), gap, 0);
        lastPoint = new Location(location);
        lastPointAt = elapsed;

        save(sum, point, false);
        if (callback != null) {
            callback.onLocationRecorded(latitude, longitude, now);
            callback.onRunPointUpdate(sum, point, !screenOn);
            if (liveActive) {
                callback.onSumInfoUpdate(latitude, longitude, sum);
            }
        }
    }

    /**
     * With voice announcing on, speaks the distance each time the run passes another speech gap
     * (the announce frequency times 500 m), with the time and the average pace so far.
     */
    private void announceDistance(RealRunSumBean sum) {
        if (runConfig == null || !runConfig.isVoiceAnounce() || runConfig.getSpeechGap() <= 0) {
            return;
        }
        int gap = runConfig.getSpeechGap();
        if (announcedGaps < 0) {
            announcedGaps = (int) (sum.getLastRunLength() / gap);
        }
        int reached = (int) (sum.getRunLength() / gap);
        if (reached > announcedGaps) {
            announcedGaps = reached;
            VoiceAnnouncer.announceDistance(reached * gap, sum.getCostTime(), sum.getAvgSpace());
        }
    }

    /** A database task has finished (posted back through the session's handler). */
    public void onDbWorkComplete(int taskID) {
        if (callback != null) {
            callback.onTaskComplete(taskID);
        }
    }

    /**
     * The run was ended: the totals are marked finished and written a last time, then reported
     * once more so the run service sends them.
     */
    public void onRunStop() {
        if (runSum == null) {
            return;
        }
        runSum.setIsFinish(true);
        save(runSum, null, true);
    }

    public void release() {
        released = true;
        if (runSession != null) {
            runSession.setTickListener(null);
        }
        dbExecutor.shutdown();
    }

    private RealRunSumBean ensureSum() {
        if (runSum == null) {
            runSum = new RealRunSumBean();
            runSum.setRunId(routeId);
        }
        return runSum;
    }

    private void save(final RealRunSumBean sum, final RealRunBean point, final boolean last) {
        if (dbExecutor.isShutdown() || sum.getRunId() == null) {
            return;
        }
        final int task = ++taskId;
        final RealRunSumBean sumCopy = copyOf(sum);
        final RunAssistBean assist = runAssist;
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DaoSession session = getDaoSession(context);
                session.getRealRunSumBeanDao().insertOrReplace(sumCopy);
                if (point != null) {
                    session.getRealRunBeanDao().insert(point);
                }
                if (assist != null && assist.getRunId() != null) {
                    session.getRunAssistBeanDao().insertOrReplace(assist);
                }
                if (callback != null) {
                    // Reported on the main thread, where the service's other callbacks run.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPointSaved(task, last);
                            if (last) {
                                callback.onRunPointUpdate(sumCopy, null, !screenOn);
                            }
                        }
                    });
                }
                Handler handler = runSession != null ? runSession.getHandler() : null;
                if (handler != null) {
                    Message message = handler.obtainMessage(MSG_DB_WORK_COMPLETE, task, 0);
                    message.sendToTarget();
                }
            }
        });
    }

    private static RealRunSumBean copyOf(RealRunSumBean sum) {
        return new RealRunSumBean(sum.getRunId(), sum.getSpeed(), sum.getSpace(), sum.getAvgSpeed(), sum.getAvgSpace(),
                sum.getKCal(), sum.getAltitude(), sum.getClimb(), sum.getStep(), sum.getCostTime(), sum.getLastCostTime(),
                sum.getRunLength(), sum.getLastRunLength(), sum.getIsFinish(), sum.getKmNum());
    }
}
