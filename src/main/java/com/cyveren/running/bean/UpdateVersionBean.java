/*
 * Serializable version information for both platforms: version name strings, update type ints,
 * integer codes, the update content text and an update date. Accessors store and return values
 * unchanged; no method here compares versions or interprets the type values.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

public class UpdateVersionBean implements Serializable {

    private String androidVersion;//安卓版本号
    private String iosVersion; //ios版本号
    private String content; //更新内容

    private int iosVersiontype;//ios更新类型
    private int androidVersiontype;//安卓更新类型
    /**
     * Integer codes sit beside the version strings, so a numeric comparison can use them instead
     * of parsing the strings.
     */
    private int androidCode;
    private int iosCode;

    /**
     * A long, able to hold a millisecond timestamp; the unit is not set by this class.
     */
    private long updateDate;

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getAndroidVersiontype() {
        return androidVersiontype;
    }

    public void setAndroidVersiontype(int androidVersiontype) {
        this.androidVersiontype = androidVersiontype;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public int getIosVersiontype() {
        return iosVersiontype;
    }

    public void setIosVersiontype(int iosVersiontype) {
        this.iosVersiontype = iosVersiontype;
    }

    public int getAndroidCode() {
        return androidCode;
    }

    public void setAndroidCode(int androidCode) {
        this.androidCode = androidCode;
    }

    public int getIosCode() {
        return iosCode;
    }

    public void setIosCode(int iosCode) {
        this.iosCode = iosCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
