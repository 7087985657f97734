package com.cyveren.running.dynamicdetail.entity;

import java.io.Serializable;

/**
 * One praise of a dynamic as /dynamic/praiseList returns it: the user who praised.
 */
public class CommentPraiseUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private CommentBaseUserBean user;

    public CommentBaseUserBean getUser() {
        return user;
    }
}
