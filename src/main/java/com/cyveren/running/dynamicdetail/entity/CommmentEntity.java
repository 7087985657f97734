package com.cyveren.running.dynamicdetail.entity;

import java.io.Serializable;

/**
 * One comment on a dynamic (Gson, from /comment/get): its id, the commenting user (user, id in
 * uid), and for a reply the user replied to (cuser).
 */
public class CommmentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String uid;
    private String content;
    private CommentBaseUserBean user;
    private CommentBaseUserBean cuser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentBaseUserBean getUser() {
        return user;
    }

    public void setUser(CommentBaseUserBean user) {
        this.user = user;
    }

    public CommentBaseUserBean getCuser() {
        return cuser;
    }

    public void setCuser(CommentBaseUserBean cuser) {
        this.cuser = cuser;
    }
}
