/*
 * Describes the newest version the server offers: a display string, an integer code, release text,
 * a download path and a nowUpdate flag. All of these are plain stored values.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class UpdateVersionNewBean implements Serializable {
    private String version;
    /**
     * Being an int, versionCode can be compared numerically, which the version string cannot be
     * reliably.
     */
    private int versionCode;
    private String content;
    private String filePath;
    private boolean nowUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isNowUpdate() {
        return nowUpdate;
    }

    public void setNowUpdate(boolean nowUpdate) {
        this.nowUpdate = nowUpdate;
    }
}
