package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * Whether the user is hidden from the nearby lists.
 */
public class NearbyBean implements Serializable {
    private boolean close;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
