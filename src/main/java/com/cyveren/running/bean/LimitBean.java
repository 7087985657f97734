/*
 * Serializable holder of one int, longest, which reads 0 until set.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

public class LimitBean implements Serializable {
    int longest;

    public int getLongest() {
        return longest;
    }

    public void setLongest(int longest) {
        this.longest = longest;
    }
}
