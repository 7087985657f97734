/*
 * Holds one team-run room as a plain serializable record of its owner, goal, timing, status and
 * members. Every field is only stored and returned, and no method checks or derives a value.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.User;
import java.io.Serializable;
import java.util.List;

/**
 * A team run room: owner, members, distance or time goal, and its JMessage chat room.
 */
public class TeamRoomInfo implements Serializable {
    private int id;
    /**
     * roomId is a long kept apart from the int id, so the room carries two separate numbers, and
     * nothing here links them.
     */
    private long roomId;
    /**
     * The owner is stored under the name onwer, so the accessors are getOnwer and setOnwer, and
     * Java serialization records the field under that spelling too.
     */
    private String onwer;
    private User user;
    private String city;
    private String url;
    private String color;
    /**
     * The colour is held twice, as the string color and the int color_resource. Setting one never
     * updates the other.
     */
    private int color_resource;
    /**
     * The distance and duration goals are independent plain values. Nothing here makes them
     * exclusive or checks that they are positive.
     */
    private double distance;
    private int duration;
    private int status;
    private long createTime;
    private long endTime;
    /**
     * setMembers stores the given list and getMembers returns that same list. A change made
     * through either reference shows in both.
     */
    private List<TeamRunMember> members;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getOnwer() {
        return onwer;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColor_resource() {
        return color_resource;
    }

    public void setColor_resource(int color_resource) {
        this.color_resource = color_resource;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<TeamRunMember> getMembers() {
        return members;
    }

    public void setMembers(List<TeamRunMember> members) {
        this.members = members;
    }
}
