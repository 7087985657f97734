package com.cyveren.running.common.entity;

/**
 * Holds an event type, a position and a subscriber string, all set at construction.
 */
public class OnRecyclerViewEvent {
    public int type;
    public int pos;
    public String subscriber;

    public OnRecyclerViewEvent(int t, int p, String s) {
        type = t;
        pos = p;
        subscriber = s;
    }

}
