/*
 * A Serializable holder for a list of RunRecordData; the list starts as an empty ArrayList, and
 * the setter stores the caller's list reference as it is.
 */
package com.cyveren.running.run;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavedData implements Serializable {
    List<RunRecordData> runRecordDataList = new ArrayList<>();

    public List<RunRecordData> getRunRecordDataList() {
        return runRecordDataList;
    }

    public void setRunRecordDataList(List<RunRecordData> runRecordDataList) {
        this.runRecordDataList = runRecordDataList;
    }

    @Override
    public String toString() {
        return "SavedData{" +
                "runRecordDataList=" + runRecordDataList +
                '}';
    }
}
