package com.cyveren.running.runrecord.controller;

import com.cyveren.running.run.entity.AchievePushEntity;
import com.cyveren.running.run.entity.BreakRecord;
import com.cyveren.running.runrecord.entity.CampaignCardBean;
import com.cyveren.running.runrecord.entity.RunRedPacket;

import java.util.List;

/**
 * The run record screen, told by RunRecordController what the server answered to the run's
 * upload, once the trail has been drawn: the run's server id and data health, and what it earned.
 */
public interface RunRecordUiCallback {
    void onUpdateRouteId(String routeId);

    void onUpdateDataHealth(int health);

    void onShowAchieves(List<AchievePushEntity> data);

    void onShowBreakRecord(List<BreakRecord> response);

    void onShowCampaignCard(CampaignCardBean cardBean);

    void onShowRunRedPacket(RunRedPacket packet);
}
