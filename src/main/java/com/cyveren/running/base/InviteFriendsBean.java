/*
 * Holds one invitable runner as an id, nick, photo and distance, with a getter and setter for
 * each; Serializable, so it can be passed whole between components.
 */
package com.cyveren.running.base;

import java.io.Serializable;

/**
 * A runner near the team-run room who can be invited to it.
 */
public class InviteFriendsBean implements Serializable {
    private String acId;
    private String nick;
    private String photo;
    /**
     * No unit is fixed here; as a primitive double it reads 0 when the answer leaves it out, which
     * cannot be told apart from a real zero.
     */
    private double distance;

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
