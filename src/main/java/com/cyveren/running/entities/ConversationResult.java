package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * One conversation found by a chat-history search: whom it is with, its title, and how many of its
 * text messages hold the keyword.
 */
public class ConversationResult implements Serializable {
    private String targetId;
    private String title;
    private int count;

    public ConversationResult(String targetId, String title, int count) {
        this.targetId = targetId;
        this.title = title;
        this.count = count;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
