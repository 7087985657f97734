package com.cyveren.running.run.local.mvc;

import com.cyveren.running.run.server.beans.InitLaunchData;
import com.cyveren.running.run.server.beans.RunAssistBean;

/**
 * The run service (ZMainService) as RunPresenter sees it.
 */
public interface RunView {
    /** A run left unfinished was found: carry it on from its totals and assist data. */
    void bindLaunchData(InitLaunchData data);

    /** A new run was set up with this assist data. */
    void bindWithAssist(RunAssistBean localData);

    /** The run's totals were uploaded; routeId is the finished run. */
    void onRunFinished(String routeId);

    /** The run was ended without an upload (given up, or nothing to keep). */
    void onRunStopped();

    /** The server gave the run its runningId. */
    void updateRunningId(String runningId);
}
