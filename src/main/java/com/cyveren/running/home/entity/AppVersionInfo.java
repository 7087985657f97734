/*
 * Holds Android version details as a plain bean with one getter and setter per field: an int
 * version code, a version name, an update date, content text and a version-type string. Nothing is
 * validated, and unset fields stay at Java's defaults, 0 for the code and null for the strings.
 */
package com.cyveren.running.home.entity;

public class AppVersionInfo {

    /**
     * The only numeric field, so two instances can be ordered by comparing it directly rather than
     * parsing the version string.
     */
    private int androidCode;
    private String androidVersion;
    private String updateDate;
    private String content;
    private String androidVersiontype;

    public int getAndroidCode() {
        return androidCode;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidVersiontype() {
        return androidVersiontype;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAndroidCode(int androidCode) {
        this.androidCode = androidCode;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAndroidVersiontype(String androidVersiontype) {
        this.androidVersiontype = androidVersiontype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
