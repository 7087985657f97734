package io.rong.imkit;

/**
 * The body of a PPMessage (object name "PP:TxtMsg"): who did what to one of the user's dynamics.
 * type is one of RongConstants.MSG_TYPE; the receive listener sets uid to the sender's user id.
 */
public class PPMessageEntity implements ObjectNameProvider {
    private String uid;
    private String name;
    private String img;
    private int type;
    private String value;
    private String eventId;
    private boolean dynamicHide;

    public String getObjName() {
        return "PP:TxtMsg";
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public boolean isDynamicHide() {
        return this.dynamicHide;
    }

    public void setDynamicHide(boolean dynamicHide) {
        this.dynamicHide = dynamicHide;
    }
}
