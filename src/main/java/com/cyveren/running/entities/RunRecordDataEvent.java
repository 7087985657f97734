/*
 * Bundles a run record's JSON with who ran it and where the screen was opened from. Three
 * constructors fill different subsets of the fields, and every field also has a setter. Any field
 * a constructor does not take stays null.
 */
package com.cyveren.running.entities;

/**
 * Posted (sticky) to the result screen: where from, the run record as JSON, and whose run it is.
 */
public class RunRecordDataEvent {
    private String from;
    private String runRecordData;
    private String mapPicture;
    private String userImage;
    private String userId;
    private String userName;

    /**
     * Only the record JSON is set; from, mapPicture and all the user fields stay null.
     */
    public RunRecordDataEvent(String runRecordData) {
        this.runRecordData = runRecordData;
    }

    public RunRecordDataEvent(String from, String runRecordData, String userImage, String userId, String userName) {
        this.from = from;
        this.runRecordData = runRecordData;
        this.userImage = userImage;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Chains to the five-argument form and only then sets mapPicture, so mapPicture stays null
     * unless this constructor or its setter is used. Its argument order puts mapPicture third,
     * between the record JSON and the user image, so swapped string arguments still compile.
     */
    public RunRecordDataEvent(String from, String runRecordData, String mapPicture, String userImage, String userId, String userName) {
        this(from, runRecordData, userImage, userId, userName);
        this.mapPicture = mapPicture;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getRunRecordData() {
        return runRecordData;
    }

    public void setRunRecordData(String runRecordData) {
        this.runRecordData = runRecordData;
    }

    public String getMapPicture() {
        return mapPicture;
    }

    public void setMapPicture(String mapPicture) {
        this.mapPicture = mapPicture;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
