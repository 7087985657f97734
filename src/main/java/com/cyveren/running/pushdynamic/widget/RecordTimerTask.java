/*
 * Advances the view's elapsed time by 100 ms per run and reports progress. At maxDuration it stops
 * and releases everything, then reports finish. recorderView must be set before the task is
 * scheduled.
 */
package com.cyveren.running.pushdynamic.widget;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    MovieRecorderView recorderView;
    @Override
    public void run() {
        recorderView.timeCount+=100;
        if(recorderView.recordFinishListener!=null){
            recorderView.recordFinishListener.onRecordProgress(recorderView.timeCount);
        }
        // The match must be exact; with the default 10000 it fires on the 100th run.
        if (recorderView.timeCount == recorderView.maxDuration) {
            recorderView.stopAndRelease();
            if (recorderView.recordFinishListener!=null) {
                recorderView.recordFinishListener.onRecordFinish();
            }
        }
        }
    }
