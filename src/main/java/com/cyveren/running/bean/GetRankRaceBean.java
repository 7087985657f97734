/*
 * Extends RankRaceDetail with a notice string and a users field, adding Serializable.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.RankRaceDetail;

import java.io.Serializable;

public class GetRankRaceBean extends RankRaceDetail implements Serializable {
    private String notice;
    /**
     * Typed as Object, so readers get no element type and must cast it.
     */
    private Object users;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Object getUsers() {
        return users;
    }

    public void setUsers(Object users) {
        this.users = users;
    }
}
