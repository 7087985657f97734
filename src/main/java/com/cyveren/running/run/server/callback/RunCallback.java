package com.cyveren.running.run.server.callback;

import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunSumBean;

/**
 * What RunRecorder reports to the service that owns it (ZCoreService).
 */
public interface RunCallback {
    /** A point was kept: the run's totals and the point; resortMost is true while the app runs in the background. */
    void onRunPointUpdate(RealRunSumBean startInfo, RealRunBean locationPoint, boolean resortMost);

    /** A database task finished. */
    void onTaskComplete(int taskID);

    /** The points of a task were written; lastSavePoint is true for the final write of the run. */
    void onPointSaved(int taskID, boolean lastSavePoint);

    /** The run time (seconds) of the task, every second while it runs. */
    void onTaskTimeUpdate(int taskID, long time);

    /** Distance (m), time (s) and pace (s per km) of the run so far. */
    void onRunDataUpdate(int runDistance, int runTime, int pace);

    /** Every fix handed to the recorder, with its accuracy (m) and location type. */
    void onLocationUpdate(double latitude, double longitude, double accuracy, int type);

    /** A location was kept in the track, at time (ms). */
    void onLocationRecorded(double latitude, double longitude, long time);

    /** The totals of a path-live run, with the position, when path-live is active. */
    void onSumInfoUpdate(double latitude, double longitude, RealRunSumBean sumInfo);

    /** A fix too close to the last one: the runner is standing still. */
    void onIdleLocation();

    /** A fix far enough from the last one after standing still. */
    void onMovementResumed();
}
