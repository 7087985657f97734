package com.cyveren.running.bean;

/**
 * One level of the level timeline: its title, what it takes, and whether the user is at it now.
 */
public class LevelBean {
    private String title;
    private String description;
    private boolean current;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCurrent() {
        return current;
    }
}
