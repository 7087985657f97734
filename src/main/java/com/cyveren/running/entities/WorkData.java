package com.cyveren.running.entities;

/**
 * One work in the works grid: its cover with the cover's size in px, and the author's nick and avatar.
 */
public class WorkData {
    private String cover;
    private String nick;
    private String head;
    private int width;
    private int height;

    public WorkData(String cover, String nick, String head, int width, int height) {
        this.cover = cover;
        this.nick = nick;
        this.head = head;
        this.width = width;
        this.height = height;
    }

    public String getCover() {
        return cover;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
