/*
 * Pairs each setting with a short key that toString returns, so RECEIVEPUSH prints as msgPush.
 */
package com.cyveren.running.myprofile.enums;

public enum SettingType {
    RECEIVEPUSH("msgPush"),
    RECORDOPEN("open"),
    LOCATION("location"),
    VOICE("voice"),
    LOCK("lock"),
    VIDEO("video");

    private final String key;

    SettingType(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
