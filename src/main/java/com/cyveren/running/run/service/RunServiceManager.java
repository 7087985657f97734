package com.cyveren.running.run.service;

import android.text.TextUtils;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.recorder.RunRecorder;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

/**
 * What the run screens share about the run in progress while the run services are up: whether a
 * run is going, its type and chosen goals, its route id, the server's running id, and the path
 * live (whether it is on, its live id). Cleared by release when the run service stops.
 */
public class RunServiceManager {
    private static volatile RunServiceManager sInstance;

    private boolean mServiceRunning;
    private int mRunType;
    private RunChoosedVauleEntity mChoosedValue;
    private String mRouteId;
    private String mRunningId;
    private String mLiveId;
    private boolean mPathLiving;

    private RunServiceManager() {
    }

    public static RunServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (RunServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new RunServiceManager();
                }
            }
        }
        return sInstance;
    }

    /** A run is going: the run service is up (or a run is about to start). */
    public boolean isRunning() {
        return mServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        mServiceRunning = serviceRunning;
    }

    public int getRunType() {
        return mRunType;
    }

    public void setRunType(int runType) {
        mRunType = runType;
    }

    /** The goals chosen for this run; an empty choice (no goals) when none was given. */
    public RunChoosedVauleEntity getChoosedValue() {
        if (mChoosedValue == null) {
            mChoosedValue = new RunChoosedVauleEntity();
        }
        return mChoosedValue;
    }

    public void setChoosedValue(RunChoosedVauleEntity choosedValue) {
        mChoosedValue = choosedValue;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    /** The assist data (start, type, weather, city...) of the run in progress, from the run database. */
    public RunAssistBean getCurrentRun() {
        String routeId = TextUtils.isEmpty(mRouteId) ? RouteProvider.getRouteId() : mRouteId;
        return RunRecorder.getDaoSession(RunningApplication.getInstance()).getRunAssistBeanDao().load(routeId);
    }

    public String getRunningId() {
        return mRunningId;
    }

    public void setRunningId(String runningId) {
        mRunningId = runningId;
    }

    public String getLiveId() {
        return mLiveId;
    }

    public void setLiveId(String liveId) {
        mLiveId = liveId;
    }

    /** The run is shown as a path live. */
    public boolean isPathLiving() {
        return mPathLiving;
    }

    public void setPathLiving(boolean pathLiving) {
        mPathLiving = pathLiving;
    }

    /** Forgets the finished run. */
    public void release() {
        mServiceRunning = false;
        mRunType = 0;
        mChoosedValue = null;
        mRouteId = null;
        mRunningId = null;
        mLiveId = null;
        mPathLiving = false;
    }
}
