/*
 * Carries an info string and a TYPE_EVENT value, set together by the constructor or separately by
 * setters; neither is checked for null.
 */
package com.cyveren.running.run.entity;

public class HomeRunBtnEvent {

    private String info;
    private TYPE_EVENT type;

    public HomeRunBtnEvent(String info, TYPE_EVENT type) {
        this.info = info;
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public TYPE_EVENT getType() {
        return type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(TYPE_EVENT type) {
        this.type = type;
    }
}
