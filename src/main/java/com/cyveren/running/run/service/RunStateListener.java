package com.cyveren.running.run.service;

import com.cyveren.running.run.entity.ClosePathEntity;

/**
 * What RunController reports to the run screen about closing a path live.
 */
public interface RunStateListener {
    void onCloseFailed(boolean toFinish, boolean withData);

    void onClosePathLiveSuccess(boolean toFinish, boolean withData, ClosePathEntity closeLiveEntity);
}
