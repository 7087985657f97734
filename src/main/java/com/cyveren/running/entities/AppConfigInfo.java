/*
 * Serializable bundle of the user's app settings, read and changed through plain getters and
 * setters. Each field starts at a default, such as voice announcements on, auto pause off and an
 * announcement interval of 1000 metres. The int constants give the map types 1 to 3 and the
 * interval choices 500, 1000, 2000 and 5000. The only accessor with logic is getVoicePeople, which
 * fills in a default voice on first read.
 */
package com.cyveren.running.entities;

import com.cyveren.running.R;

import java.io.Serializable;

public class AppConfigInfo implements Serializable {
    /**
     * 语音播报
     */
    private boolean isVoiceAnounce = true;
    /**
     * 锁屏自动启动
     */
    private boolean isAutoLock = false;
    /**
     * 自动暂停
     */
    private boolean isAutoPause = false;
    /**
     * 锁屏弹出跑步页面
     */
    private boolean isLockScreenDisplay = true;
    /**
     * 语音播报频率,默认1000米
     */
    private int anounceFrequency = 1000;
    /**
     * 地图模式
     */
    private int mapType = 0;
    /**
     * 是否第一次自动暂停
     */
    private boolean isFirstAutoPause = true;
    /**
     * 是否开启推送
     */
    private boolean isPushEnable = true;
    /**
     * 是否开启用户行动轨迹记录
     */
    private boolean isOpenRecord = true;
    /**
     * 是否在跑步界面显示位置信息
     */
    private boolean isShowLocation = true;
    /**
     * 是否自动分享
     */
    private boolean isAutoShare = false;
    /**
     * 是否自动播放
     */
    private boolean isAutoPlay = true;
    /**
     * 地图模式
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    /**
     * 地图语音播报的频率设置
     */
    public static final int ONE_KM = 1000;
    public static final int TWO_KM = 2000;
    public static final int FIVE_KM = 5000;
    /**
     * HALF is 500, the shortest interval; the default anounceFrequency of 1000 equals ONE_KM.
     */
    public static final int HALF = 500;

    /**
     * 地图的展示方式
     */
    private int showType = 0;


    /**
     * receivePush is a separate flag from isPushEnable; both start true and are set independently
     * of each other.
     */
    private boolean receivePush = true;
    /**
     * isMoni and moni_speed start at false and 1000 and are only stored and returned by this
     * class.
     */
    private boolean isMoni = false;
    private int moni_speed = 1000;

    /**
     * If no voice was set, or setVoicePeople was given null, the first read builds the default
     * VoicePeople and keeps it, so this getter never returns null.
     */
    public VoicePeople getVoicePeople() {
        if (voicePeople == null) {
            voicePeople = new VoicePeople(R.mipmap.xiaoyan, "小燕", "xiaoyan", "甜美女声");
        }
        return voicePeople;
    }

    public void setVoicePeople(VoicePeople voicePeople) {
        this.voicePeople = voicePeople;
    }

    /**
     * Declared after its accessors but still an ordinary instance field; it stays null until
     * getVoicePeople or setVoicePeople assigns it.
     */
    private VoicePeople voicePeople;

    public int getMoni_speed() {
        return moni_speed;
    }

    public void setMoni_speed(int moni_speed) {
        this.moni_speed = moni_speed;
    }

    public boolean isMoni() {
        return isMoni;
    }

    public void setMoni(boolean moni) {
        isMoni = moni;
    }

    public boolean isReceivePush() {
        return receivePush;
    }

    public void setReceivePush(boolean receivePush) {
        this.receivePush = receivePush;
    }

    public int getAnounceFrequency() {
        return anounceFrequency;
    }

    public void setAnounceFrequency(int anounceFrequency) {
        this.anounceFrequency = anounceFrequency;
    }

    public boolean isAutoLock() {
        return isAutoLock;
    }

    public void setAutoLock(boolean autoLock) {
        isAutoLock = autoLock;
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public void setAutoPause(boolean autoPause) {
        isAutoPause = autoPause;
    }

    public boolean isLockScreenDisplay() {
        return isLockScreenDisplay;
    }

    public void setLockScreenDisplay(boolean lockScreenDisplay) {
        isLockScreenDisplay = lockScreenDisplay;
    }


    public boolean isVoiceAnounce() {
        return isVoiceAnounce;
    }

    public void setVoiceAnounce(boolean voiceAnounce) {
        isVoiceAnounce = voiceAnounce;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isFirstAutoPause() {
        return isFirstAutoPause;
    }

    public void setIsFirstAutoPause(boolean firstAutoPause) {
        isFirstAutoPause = firstAutoPause;
    }

    public boolean isPushEnable() {
        return isPushEnable;
    }

    public void setIsPushEnable(boolean pushEnable) {
        isPushEnable = pushEnable;
    }

    public boolean isOpenRecord() {
        return isOpenRecord;
    }

    public void setIsOpenRecord(boolean openRecord) {
        isOpenRecord = openRecord;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setIsShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }

    public boolean isAutoShare() {
        return isAutoShare;
    }

    public void setIsAutoShare(boolean autoShare) {
        isAutoShare = autoShare;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
