package com.cyveren.running.pathlive.main.provider;

import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;

import java.util.List;

import io.rong.imkit.LivePathEntity;

/**
 * What the path live pages read from PathLiveActivity: the live run's latest totals, its per-km
 * rows, and the runner's head image (shown on the trail).
 */
public interface PathLiveDataProvider {
    LivePathEntity getGatherRunData();

    List<RunRecordPerKmEntity> getPerKmListRunData();

    String getHeaderStr();
}
