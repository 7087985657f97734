package com.cyveren.running.runrecord.controller;

import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordListGroupModel;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

import java.util.List;

/**
 * The run record list screen, told by RunRecordListController what it loaded or changed.
 */
public interface RunRecordListCallback {
    /** One page of uploaded records, newest first. */
    void onLoadDataListSuccess(List<RecordListItem> records);

    void onLoadDataListFailed(String msg);

    /**
     * The new month groups a page made, to go after the current ones; records of the month the
     * list already ended with have been added to that group.
     */
    void onReHandleDataListSuccess(List<RunRecordListGroupModel> groups);

    /** The runs kept on the device that are not uploaded yet, and their distance in metres. */
    void onLoadLocalDataListSuccess(List<RunSumRequestEntity> localRuns, double totalDis);

    void onLoadRunSumSuccess(RunRecordSumEntity sum);

    void onLoadRunSumFailed(String msg);

    /** The user's sums per month ("months" as yyyyMM). */
    void onLoadMonthSumListSuccess(List<RunRecordSumEntity> sums);

    void onLoadMonthDataFailed(String msg);

    void onDeleteRecordSuccess(String deleteId);

    /** The records shown changed in place. */
    void onRefreshAdapter();
}
