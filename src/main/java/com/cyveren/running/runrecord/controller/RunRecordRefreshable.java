package com.cyveren.running.runrecord.controller;

import com.cyveren.running.runrecord.entity.RunGraphicEntity;

/**
 * The chart page of a run record, told by RunGraphicChartController when the per-km data has been
 * turned into the altitude and step series.
 */
public interface RunRecordRefreshable {
    void onDataParseSuccess(RunGraphicEntity graphicEntity);
}
