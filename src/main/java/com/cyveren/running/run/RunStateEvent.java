package com.cyveren.running.run;

/**
 * Posted to start (1), pause (2) or stop (3) the run.
 */
public class RunStateEvent {
    private int state;

    public RunStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
