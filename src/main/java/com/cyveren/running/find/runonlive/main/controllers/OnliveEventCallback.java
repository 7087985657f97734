package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.find.runonlive.maps.entity.EndEventInfo;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.List;

/**
 * Told what a finished race's summary and final ranking are.
 */
public interface OnliveEventCallback {
    void loadEndLiveEventInfo(EndEventInfo eventInfo);

    /**
     * data is the ranking, user the signed-in user's own entry (null when not in the race).
     */
    void refreshRanks(List<RunUserInfo> data, RunUserInfo user);
}
