/*
 * Keeps the current run state in a static field and drives the run's services from it. start,
 * pause and stop each set RUN_STATUS and post a RunStateEvent on the default EventBus. start also
 * launches the location service when it is not already running, and stop halts the location and
 * indoor services. startRunService is called separately from these three.
 */
package com.cyveren.running.run;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.service.IndoorService;
import com.cyveren.running.service.LocationService;
import com.cyveren.running.service.RunService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 跑步的管理类，包括跑步服务的开启
 *
 */
public class RunManager {

    public static final int RUNNING_STATE_READY = 0;
    public static final int RUNNING_STATE_RUN = 1;
    public static final int RUNNING_STATE_PAUSE = 2;
    public static final int RUNNING_STATE_STOP = 3;

    /**
     * Written by start, pause and stop and read through getRunStatus; begins as
     * RUNNING_STATE_READY.
     */
    public static int RUN_STATUS = 0;

    public static int getRunStatus() {
        return RUN_STATUS;
    }

    public static void startRunService(Context context) {
        Intent startA = new Intent(context, RunService.class);
        context.startService(startA);
    }

    public static void stopLoacationService(Context context) {
        Intent startA = new Intent(context, LocationService.class);
        context.stopService(startA);
    }

    public static void stopIndoorService(Context context) {
        Intent startA = new Intent(context, IndoorService.class);
        context.stopService(startA);
    }

    public static void startLoacationService(Context context) {

        // The running check uses the passed context, but the service is started from the
        // application instance.
        if (!isServiceRunning(context, "com.cyveren.running.service.LocationService")) {
            // 定位服务
            Intent startA = new Intent(RunningApplication.getInstance(), LocationService.class);
            RunningApplication.getInstance().startService(startA);
        }
    }

    public static boolean start(Context context) {

        // The state is set before the event is posted, so subscribers calling getRunStatus already
        // see RUNNING_STATE_RUN.
        RUN_STATUS = RUNNING_STATE_RUN;
        RunStateEvent running = new RunStateEvent(RUNNING_STATE_RUN);
        EventBus.getDefault().post(running);

        startLoacationService(context);

        return true;
    }

    public static boolean pause() {
        RUN_STATUS = RUNNING_STATE_PAUSE;
        RunStateEvent pause = new RunStateEvent(RUNNING_STATE_PAUSE);
        EventBus.getDefault().post(pause);
        return true;
    }

    public static boolean stop(Context context) {

        // After stop the state reads RUNNING_STATE_READY, while the posted event carries
        // RUNNING_STATE_STOP, so listeners get STOP but getRunStatus returns READY.
        RUN_STATUS = RUNNING_STATE_READY;

        stopLoacationService(context);
        stopIndoorService(context);

        RunStateEvent stop = new RunStateEvent(RUNNING_STATE_STOP);
        EventBus.getDefault().post(stop);
        return true;
    }

    private static boolean isServiceRunning(Context context, String className) {
        // Matches the exact fully qualified class name against every running service that
        // ActivityManager reports.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }
}
