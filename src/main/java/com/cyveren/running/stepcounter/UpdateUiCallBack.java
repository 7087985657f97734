package com.cyveren.running.stepcounter;

/**
 * Told of every counted step: the steps of the run so far (stepSum) and all steps since the
 * counter started (stepCount).
 */
public interface UpdateUiCallBack {
    void updateUi(int stepSum, int stepCount);
}
