package com.cyveren.running.group.grouprun.controller;

import com.cyveren.running.group.grouprun.entity.TodayRunEntity;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;

import java.util.List;

/**
 * The page of a group's runs today, as its controller reports to it.
 */
public interface GroupRunCallback {
    void loadDataSuccess(List<TodayRunEntity> list, boolean isRefresh);

    void loadFailed();

    void loadTotalSuccess(TodayRunTotalEntity entity);

    void loadTotalFailed();
}
