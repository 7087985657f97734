package com.cyveren.running.run.entity;

/**
 * What a HomeRunBtnEvent tells the home screen's run button: a run is going, or it was closed.
 */
public enum TYPE_EVENT {
    IN_RUNNING, CLOSE_RUNNING
}
