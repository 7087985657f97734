/*
 * Pairs a run record summary with its list of RecordListItem entries.
 */
package com.cyveren.running.runrecord.entity;

import java.util.ArrayList;
import java.util.List;

public class RunRecordListGroupModel {

    private RunRecordSumEntity recordSumEntity;
    private List<RecordListItem> list = new ArrayList<RecordListItem>();

    /**
     * Replaces a null list, such as one left by setList(null), with a new empty one, so this
     * getter never returns null.
     */
    public List<RecordListItem> getList() {
        if (list == null) {
            list = new ArrayList<RecordListItem>();
        }
        return list;
    }

    public RunRecordSumEntity getRecordSumEntity() {
        return recordSumEntity;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<RecordListItem> list) {
        this.list = list;
    }

    public void setRecordSumEntity(RunRecordSumEntity recordSumEntity) {
        this.recordSumEntity = recordSumEntity;
    }

}
