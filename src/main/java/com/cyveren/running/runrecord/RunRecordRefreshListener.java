package com.cyveren.running.runrecord;

/**
 * A page of the run record / path live screens that redraws itself when the host has new data:
 * the run's totals, and the per-km rows.
 */
public interface RunRecordRefreshListener {
    void refreshSumData();

    void refreshKmListData();
}
