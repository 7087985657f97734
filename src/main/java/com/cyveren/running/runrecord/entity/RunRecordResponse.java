/*
 * Serializable response holding status fields, the run's achievements, a campaign card, break
 * records and a red packet as public fields.
 */
package com.cyveren.running.runrecord.entity;

import com.cyveren.running.run.entity.AchievePushEntity;
import com.cyveren.running.run.entity.BreakRecord;

import java.io.Serializable;
import java.util.List;

public class RunRecordResponse implements Serializable{
    public int status;
    public int code;
    public String msg;
    /**
     * Serializing this object succeeds only if the element types of data and pbs are Serializable
     * too.
     */
    public List<AchievePushEntity> data;//本条跑步数据的成就
    public CampaignCardBean card;//活动卡片
    public List<BreakRecord> pbs;
    public RunRedPacket redPacket;
}
