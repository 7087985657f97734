package com.cyveren.running.find.livemc.beans;

import java.io.Serializable;

/**
 * A video or route live as the server answers an application to go live and as dynamics carry it:
 * the live room's id, the race it belongs to, the URLs to push and to watch the stream.
 */
public class ReadyLiveBean implements Serializable {
    /**
     * The live room's id (also the chat room's).
     */
    private String id;
    private String eventId;
    /**
     * The run recorded with a route live.
     */
    private String runningId;
    private String title;
    private String pushUrl;
    private String pullUrl;
    /**
     * 1 while the live is on.
     */
    private int live;
    /**
     * Viewers so far.
     */
    private int total;
    /**
     * Who may see the live's dynamic.
     */
    private int showType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
