/*
 * A row holder for a run kept for later upload. runData holds the whole run as one string, and
 * imagePath may point to its picture. id stays 0 until setId is called.
 */
package com.cyveren.running.run;

import java.io.Serializable;

/**
 * A finished run that could not be uploaded, kept in the local database until it is.
 */
public class RunDataDb implements Serializable {
    private long id;
    private String runData;
    private String imagePath;

    public RunDataDb() {
    }

    /**
     * imagePath stays null here, since this run has no image to upload with it.
     */
    public RunDataDb(String runData) {
        this.runData = runData;
    }

    public RunDataDb(String runData, String imagePath) {
        this.runData = runData;
        this.imagePath = imagePath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRunData() {
        return runData;
    }

    public void setRunData(String runData) {
        this.runData = runData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
