package com.cyveren.running.runrecord.controller;

import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.entity.MarathonInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;

import java.util.List;

/**
 * A screen showing one run, told by RunRecordController what it loaded and which data-health
 * dialog to show.
 */
public interface RunRecordControllerCallback {
    /** The run's summary, from the server. */
    void onloadTotalRunDataSuccess(RecordListItem recordListItem);

    /** The run's per-km records, from the server. */
    void onloadKmsData(List<RunRecordPerKmEntity> list);

    /**
     * A run kept on the device: its km and summary upload requests, and the same as the record
     * screens show them.
     */
    void onloadLocalSuccess(List<RunKmRequestEntity> kmList, List<RunRecordPerKmEntity> uiList,
                            RunSumRequestEntity sumEntity, RecordListItem recordListItem);

    /** The race (event and entry) the run was part of. */
    void onRenderMarathonInfo(MarathonInfoEntity entity);

    /** The run's data looks wrong: the user may appeal. */
    void onShowAppealDialog(int status);

    /** An appeal for the run is being looked at. */
    void onShowAppealingDialog(int status);

    /** The appeal was turned down. */
    void onShowAppealFailedDialog(int status);
}
