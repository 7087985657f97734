/*
 * Holds one team-mate's standing in a team run. transToData builds it from a TeamRunMember by
 * copying the account id, colour, distance, duration and pace, and it takes the nickname and
 * avatar from the member's User when one is attached. The rank comes from the member's list
 * position. transToData never fills city, so city stays null unless a caller sets it. toString
 * prints every field except the avatar.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A team-mate's live state in the team run's ranking, as sent over the chat room.
 */
public class TeamFriendData implements Serializable {
    private String accId;
    private String nickName;
    private String headImg;
    private String city;
    private String color;
    private int rank;
    private double distance;
    private int duration;
    private int pace;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    /**
     * The live state of a room member at the given list position: place position + 1.
     */
    public static TeamFriendData transToData(TeamRunMember member, int position) {
        TeamFriendData data = new TeamFriendData();
        data.setAccId(member.getAccountId());
        // A member without a User leaves nickName and headImg null instead of failing.
        if (member.getUser() != null) {
            data.setNickName(member.getUser().getNick());
            data.setHeadImg(member.getUser().getImage());
        }
        data.setColor(member.getColor());
        data.setDistance(member.getDistance());
        data.setDuration(member.getDuration());
        data.setPace(member.getPace());
        // Nothing here sorts by distance or time. The order of the list the caller passes
        // positions from is the ranking shown, so index 0 gets rank 1 and index 2 gets rank 3.
        data.setRank(position + 1);
        return data;
    }

    @Override
    public String toString() {
        // headImg is left out of this text, so log lines stay short while still showing every
        // other field.
        return "TeamFriendData{accId='" + accId + "', nickName='" + nickName + "', city='" + city
                + "', color='" + color + "', rank=" + rank + ", distance=" + distance
                + ", duration=" + duration + ", pace=" + pace + "}";
    }
}
