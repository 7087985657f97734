/*
 * Holds one runner's state inside a team-run room: account, optional User, colour, status and
 * finish codes, rank and progress figures, all stored without checks. TeamFriendData.transToData
 * copies most of these fields but takes its rank from the list position, not from this rank field.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.User;
import java.io.Serializable;

/**
 * A runner in a team run room and how far they are.
 */
public class TeamRunMember implements Serializable {
    private String accountId;
    private User user;
    private String color;
    private int status;
    /**
     * finish is an int code kept apart from status, and nothing here relates the two.
     */
    private int finish;
    private int rank;
    private double distance;
    private int duration;
    private int pace;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }
}
