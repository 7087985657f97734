/*
 * Holds one marathon list row as Gson fills it from the server's JSON, and can travel in an Intent
 * or Bundle because it is Serializable. Enrollment and status stay plain ints and the four dates
 * stay text; nothing here checks or parses them. The setters let other code build or adjust rows.
 */
package com.cyveren.running.find.marathonline.marathonlist.entity;

import java.io.Serializable;

/**
 * One row of the marathon list (/marathon/event/list). Field names follow the server's JSON keys,
 * which Gson maps directly. Dates arrive as "yyyy-MM-dd HH:mm:ss" text.
 */
public class MarathonBriefBean implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * 0 not enrolled, 1 enrolled.
     */
    private int already;
    /**
     * 0 not started, 1 enrolling, 2 enrolling closed, 3 about to start, 4 running, 5 ending.
     */
    private int status;
    /**
     * Each text field is null when its key is missing from the JSON.
     */
    private String startDate;
    private String endDate;
    private String matchStartDate;
    private String matchEndDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A missing key leaves 0, which reads as not enrolled.
     */
    public int getAlready() {
        return already;
    }

    public void setAlready(int already) {
        this.already = already;
    }

    /**
     * A missing key leaves 0, which reads as not started, and a code outside 0 to 5 is kept as
     * received.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }
}
