/*
 * Splits RunRecord's cumulative step count into per-minute counts and appends one per recordPerMin
 * call. Minute 1 resets and takes the total as it is; later minutes take the difference from the
 * total seen at the previous call.
 */
package com.cyveren.running.run;

import com.cyveren.running.utils.LogUtils;

public class RunRecordPerMin {
    private int step;                   // 本分钟内的步数
    private int step_last_sum = 0;      // 之前分钟们的步数总和
    private static RunRecordPerMin recordPerMin = null;

    public static RunRecordPerMin getInstance() {
        if (recordPerMin == null) {
            recordPerMin = new RunRecordPerMin();
        }
        return recordPerMin;
    }

    public void recordPerMin(int m_num) {
        if (m_num == 1) {
            clearPerMinRecord();
            step = RunRecord.getInstance().getStep();
            step_last_sum = step;
        } else {
            // For example, totals of 150 then 320 give 150 and 170, and step_last_sum then holds
            // 320 for the next minute.
            step = (RunRecord.getInstance().getStep() - step_last_sum);
            step_last_sum = RunRecord.getInstance().getStep();
        }
        LogUtils.d("RunDataEngine:", "第几分钟 " + m_num + " 步数：" + step);
        RunRecord.getInstance().addPerMinStep(step);
    }

    public void clearPerMinRecord() {
        step = 0;
        step_last_sum = 0;
    }
}
