/*
 * Groups the three outputs of RunDataParser.onParseResult: detail figures, chart data and map
 * trail data, stored as the given references.
 */
package com.garvira.run;

public class RunDataParseResult {
    public RunDetailData detailData;
    public RunGraphicData graphicData;
    public RunTrailData trailData;

    public RunDataParseResult(RunDetailData runDetailData, RunGraphicData runGraphicData, RunTrailData runTrailData) {
        this.detailData = runDetailData;
        this.graphicData = runGraphicData;
        this.trailData = runTrailData;
    }
}
