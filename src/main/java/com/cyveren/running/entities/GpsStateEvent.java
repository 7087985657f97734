/*
 * Wraps one int state for posting; this class declares no state values and does not check the
 * number.
 */
package com.cyveren.running.entities;

/**
 * Posted when the GPS accuracy changes.
 */
public class GpsStateEvent {
    private int state;

    public GpsStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
