package com.cyveren.running.entities;

/**
 * Posted by the goal screens: which goal (type) and its value.
 */
public class AimActionEvent {
    private int type;
    private String data;

    public AimActionEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
