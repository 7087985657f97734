/*
 * Serializable holder for one live-push payload: event names and id, match start and end values,
 * visibility flags, distance, type, live flag and a free value string. It has only plain getters
 * and setters, with no checks or defaults beyond Java's zero, false and null.
 */
package io.rong.imkit;

import java.io.Serializable;

public class PPLivePushEntity implements ObjectNameProvider, Serializable {
    private double distance;
    private boolean dynamicHide;
    private String entryName;//赛事名称
    private String eventId;//赛项id
    private String eventName;// 赛项名称
    private boolean findHide;
    private int liveFlag;
    private long matchEndDate;
    private long matchStartDate;
    private int type;
    private String value;

    public double getDistance() {
        return this.distance;
    }

    public String getEntryName() {
        return this.entryName;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public int getLiveFlag() {
        return this.liveFlag;
    }

    public long getMatchEndDate() {
        return this.matchEndDate;
    }

    public long getMatchStartDate() {
        return this.matchStartDate;
    }

    /**
     * A literal, not read from any field, so every instance reports the same tag. It equals
     * RongConstants.OBJ_PP_LIVEPUSH, not the separate OBJ_PP_LIVEPUSH_MSG.
     */
    public String getObjName() {
        return "LIVEPUSH:TxtMsg";
    }

    public int getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isDynamicHide() {
        return this.dynamicHide;
    }

    public boolean isFindHide() {
        return this.findHide;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDynamicHide(boolean dynamicHide) {
        this.dynamicHide = dynamicHide;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFindHide(boolean findHide) {
        this.findHide = findHide;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setMatchEndDate(long matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(long matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
