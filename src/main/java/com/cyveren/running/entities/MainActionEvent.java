package com.cyveren.running.entities;

/**
 * Posted to the main screen: what to do (type) and, for messages, the unread count.
 */
public class MainActionEvent {
    private int type;
    private int unreadCount;

    public MainActionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
