/*
 * Serializable holder for one record entry, with its event, best result and increase flag all kept
 * as strings and no checks in the setters.
 */
package com.cyveren.running.run.entity;

import java.io.Serializable;

public class BreakRecord implements Serializable {
    private String event;//比赛地点名称
    private String best;//成绩
    private String increase;//是否进步

    public String getBest() {
        return best;
    }

    public String getEvent() {
        return event;
    }

    public String getIncrease() {
        return increase;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }
}
