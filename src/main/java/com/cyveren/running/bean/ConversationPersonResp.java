/*
 * Serializable response for a conversation peer: a cname string, a followMe flag and the
 * ConversationPerson user, each with a getter and setter.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

public class ConversationPersonResp implements Serializable {
    private String cname;
    private boolean followMe;
    /**
     * Null until setUser is called; the getter returns it unchanged.
     */
    private ConversationPerson user;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }

    public ConversationPerson getUser() {
        return user;
    }

    public void setUser(ConversationPerson user) {
        this.user = user;
    }
}
