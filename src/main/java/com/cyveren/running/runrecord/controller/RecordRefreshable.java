package com.cyveren.running.runrecord.controller;

import com.cyveren.running.runrecord.entity.RunTrailEntity;

/**
 * The trail page of a run record, told by RunTrailController when the per-km routes have been
 * turned into the trail to draw.
 */
public interface RecordRefreshable {
    void onParseSuccess(RunTrailEntity runTrailEntity);
}
