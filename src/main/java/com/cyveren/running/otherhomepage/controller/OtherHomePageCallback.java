package com.cyveren.running.otherhomepage.controller;

import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

import java.util.List;

/**
 * Another user's home page hearing what OtherHomeController loaded: the user, their run totals and
 * their latest runs.
 */
public interface OtherHomePageCallback {
    void updateUserView(OtherUserInfoEntity entity);

    void setRunSumData(RunRecordSumEntity entity);

    void setRunRecordListData(List<RecordListItem> list);
}
