/*
 * Holds the app's user settings as a serializable bean with a default for each field. The defaults
 * are: voice announcements, lock-screen display, push, record, location display and auto-play are
 * on; auto-lock, auto-pause and auto-share are off; isFirstAutoPause is true. The announce
 * frequency is 2, and map type and show type are 0. Getters and setters read and write the fields
 * with no checks, so any int is accepted. Setter names vary between setX and setIsX, which matters
 * to any code that binds properties by name.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

public class AppConfigInfo implements Serializable {

    /**
     * The initializers apply only to new instances. On Java deserialization the field values come
     * from the stream, and a field missing from an older stream gets false or 0, not the default
     * written here.
     */
    private boolean isAutoLock = false;
    private boolean isVoiceAnounce = true;
    /**
     * Not range-checked; setAnounceFrequency stores any int, including zero or negative values.
     */
    private int anounceFrequency = 2;
    private boolean isAutoPause = false;
    private boolean isFirstAutoPause = true;
    private boolean isLockScreenDisplay = true;
    /**
     * Read and written only as a raw int here; the class gives no meaning to its values.
     */
    private int mapType = 0;
    private boolean isPushEnable = true;
    private boolean isOpenRecord = true;
    private boolean isShowLocation = true;
    private boolean isAutoShare = false;
    private int showType = 0;
    private boolean isAutoPlay = true;

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public int getAnounceFrequency() {
        return anounceFrequency;
    }

    public int getMapType() {
        return mapType;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isAutoLock() {
        return isAutoLock;
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public boolean isAutoShare() {
        return isAutoShare;
    }

    public boolean isFirstAutoPause() {
        return isFirstAutoPause;
    }

    public boolean isLockScreenDisplay() {
        return isLockScreenDisplay;
    }

    public boolean isOpenRecord() {
        return isOpenRecord;
    }

    public boolean isPushEnable() {
        return isPushEnable;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public boolean isVoiceAnounce() {
        return isVoiceAnounce;
    }

    public void setAnounceFrequency(int anounceFrequency) {
        this.anounceFrequency = anounceFrequency;
    }

    public void setAutoLock(boolean isAutoLock) {
        this.isAutoLock = isAutoLock;
    }

    public void setAutoPause(boolean isAutoPause) {
        this.isAutoPause = isAutoPause;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setIsAutoShare(boolean isAutoShare) {
        this.isAutoShare = isAutoShare;
    }

    public void setIsFirstAutoPause(boolean isFirstAutoPause) {
        this.isFirstAutoPause = isFirstAutoPause;
    }

    public void setIsOpenRecord(boolean isOpenRecord) {
        this.isOpenRecord = isOpenRecord;
    }

    public void setIsPushEnable(boolean isPushEnable) {
        this.isPushEnable = isPushEnable;
    }

    public void setIsShowLocation(boolean isShowLocation) {
        this.isShowLocation = isShowLocation;
    }

    public void setLockScreenDisplay(boolean isLockScreenDisplay) {
        this.isLockScreenDisplay = isLockScreenDisplay;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setVoiceAnounce(boolean isVoiceAnounce) {
        this.isVoiceAnounce = isVoiceAnounce;
    }


}
