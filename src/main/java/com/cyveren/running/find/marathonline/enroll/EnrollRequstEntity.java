package com.cyveren.running.find.marathonline.enroll;

import java.io.Serializable;

/**
 * The enrollment form's values, shown for confirmation before the request is sent. Travels in a
 * dialog's arguments, so it is Serializable.
 */
public class EnrollRequstEntity implements Serializable {
    private String eventName;
    private String mobile;
    private String peopleName;
    /**
     * 1 male, 0 female.
     */
    private int sex;

    public EnrollRequstEntity(String eventName, String mobile, String peopleName, int sex) {
        this.eventName = eventName;
        this.mobile = mobile;
        this.peopleName = peopleName;
        this.sex = sex;
    }

    public String getEventName() {
        return eventName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public int getSex() {
        return sex;
    }
}
