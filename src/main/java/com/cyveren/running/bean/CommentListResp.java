/*
 * Holds one page of comments and the overall count, with getters and setters.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments on a dynamic.
 */
public class CommentListResp implements Serializable {
    private List<CommentResp> comments;
    /**
     * total is sent apart from the list, so it may differ from comments.size().
     */
    private int total;

    public List<CommentResp> getComments() {
        return comments;
    }

    public void setComments(List<CommentResp> comments) {
        this.comments = comments;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
