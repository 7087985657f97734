/*
 * Contract with a no-argument onTrailDrawFinish callback and two getters returning a
 * RecordListItem and a list of RunRecordPerKmEntity items.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;

import java.util.List;

public interface RunRecordDataProvider {
    public void onTrailDrawFinish();

    public RecordListItem getGatherRunData();

    public List<RunRecordPerKmEntity> getPerKmListRunData();
}
