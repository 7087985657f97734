/*
 * Event object that pairs an AppConfigInfo with a type code telling which setting changed:
 * SET_MAP, SET_VOICE or SET_VOICE_PEOPLE, valued 0 to 2.
 */
package com.cyveren.running.entities;

public class AppConfigEvent {
    AppConfigInfo configInfo;

    public static final int SET_MAP = 0;
    public static final int SET_VOICE = 1;
    public static final int SET_VOICE_PEOPLE = 2;

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AppConfigEvent(int type, AppConfigInfo configInfo) {
        this.type = type;
        this.configInfo = configInfo;
    }

    /**
     * type is left at its int default 0, which reads the same as SET_MAP.
     */
    public AppConfigEvent( AppConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public AppConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(AppConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
