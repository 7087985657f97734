/*
 * Holds a run notice's uid, type, value and eventId as plain fields, and names its message type
 * through getObjName.
 */
package io.rong.imkit;

/**
 * The body of a PPRunMessage (object name "RUN:TxtMsg"): a marathon event's unread notice.
 */
public class PPRunMessageEntity implements ObjectNameProvider {
    private String uid;
    /**
     * type is an int code with no checks here.
     */
    private int type;
    private String value;
    private String eventId;

    /**
     * Returns the same string as PPRunMessage's MessageTag value, so the two must change together.
     */
    public String getObjName() {
        return "RUN:TxtMsg";
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
