/*
 * Holds one event notice as plain fields with getters and setters, and names its message type
 * through getObjName.
 */
package io.rong.imkit;

/**
 * The body of a PPEventMessage (object name "EVENT:TxtMsg"): a marathon event notice.
 */
public class PPEventEntity implements ObjectNameProvider {
    private String uid;
    /**
     * type is an int code and value a free string; neither is checked here.
     */
    private int type;
    private String value;
    private String eventId;
    private String eventName;

    /**
     * Returns the same string as PPEventMessage's MessageTag value; change both together so the
     * two stay matched.
     */
    public String getObjName() {
        return "EVENT:TxtMsg";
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

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
