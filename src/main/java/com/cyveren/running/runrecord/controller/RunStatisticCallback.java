package com.cyveren.running.runrecord.controller;

import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

import java.util.List;

/**
 * The run statistics screen, told by RunStatisticController what it loaded for a period type
 * (year, month or week) and the bars worked out from it.
 */
public interface RunStatisticCallback {
    /** The period's sums and their total distance in km. */
    void onLoadSuccess(int type, double totalKm, List<RunRecordSumEntity> datas);

    void onLoadFailed(int type, String error);

    /**
     * One value (km) per bar, null where nothing was run; count is the number of bars, startY and
     * endY bound the values axis.
     */
    void onParseSuccess(List<Float> values, int count, float startY, float endY);
}
