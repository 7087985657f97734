/*
 * Event carrying a message_type, to be compared against SET_MAP, SET_KM or SET_YINSI, plus the
 * map_type, enable_km and enable_yinsi values that go with it. The constructor sets only
 * message_type, so the other fields stay 0 or false until their setters run.
 */
package com.cyveren.running.entities;

public class MapSetActionEvent {
    int message_type;
    int map_type;

    public int getMessage_type() {
        return message_type;
    }

    public MapSetActionEvent(int message_type) {
        this.message_type = message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public int getMap_type() {
        return map_type;
    }

    public void setMap_type(int map_type) {
        this.map_type = map_type;
    }

    boolean enable_km;
    boolean enable_yinsi;

    public static final int SET_MAP = 0;
    public static final int SET_KM = 1;
    public static final int SET_YINSI = 2;

    public boolean isEnable_km() {
        return enable_km;
    }

    public void setEnable_km(boolean enable_km) {
        this.enable_km = enable_km;
    }

    public boolean isEnable_yinsi() {
        return enable_yinsi;
    }

    public void setEnable_yinsi(boolean enable_yinsi) {
        this.enable_yinsi = enable_yinsi;
    }

    /**
     * Prints all four fields, which makes a posted event easy to check in logs.
     */
    @Override
    public String toString() {
        return "MapSetActionEvent{" +
                "message_type=" + message_type +
                ", map_type=" + map_type +
                ", enable_km=" + enable_km +
                ", enable_yinsi=" + enable_yinsi +
                '}';
    }
}
