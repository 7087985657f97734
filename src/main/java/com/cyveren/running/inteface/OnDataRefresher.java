/*
 * Contract of two no-argument callbacks, refreshSumData and refreshKmListData.
 */
package com.cyveren.running.inteface;

public interface OnDataRefresher {
    public void refreshSumData();
    public void refreshKmListData();
}
