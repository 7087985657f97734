/*
 * Holds one custom chat-room message as independent plain fields, each with a getter and setter,
 * covering the sender's identity, the receiver's id, the team and the message body. No field is
 * checked or derived from another, and this class declares no values for type. Unset ints read as
 * 0, unset strings as null and the voice flag as false.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A team-run chat room's custom message (JSON in the message's "data" field): who sent it, to whom, what.
 */
public class ChatRoomCustomMessage implements Serializable {
    /**
     * No type codes are declared here; the int passes through as given.
     */
    private int type;
    private int teamId;
    /**
     * User ids are strings while teamId is an int, so matching a sender against a receiver
     * compares strings.
     */
    private String fromUserID;
    private String fromUserName;
    private String fromUserImage;
    private String fromUserColor;
    private String toUserID;
    private String text;
    private String city;
    private int position;
    private boolean voice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(String fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserImage() {
        return fromUserImage;
    }

    public void setFromUserImage(String fromUserImage) {
        this.fromUserImage = fromUserImage;
    }

    public String getFromUserColor() {
        return fromUserColor;
    }

    public void setFromUserColor(String fromUserColor) {
        this.fromUserColor = fromUserColor;
    }

    public String getToUserID() {
        return toUserID;
    }

    public void setToUserID(String toUserID) {
        this.toUserID = toUserID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
