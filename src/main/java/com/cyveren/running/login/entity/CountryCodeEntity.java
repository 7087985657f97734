package com.cyveren.running.login.entity;

/**
 * One country or region in the dialling-code list: its name, code and the letter group it is
 * listed under; the first of each group shows the letter.
 */
public class CountryCodeEntity {
    private String name;
    private String code;
    private String mCharZone;
    private boolean groupFirst;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getmCharZone() {
        return mCharZone;
    }

    public void setmCharZone(String charZone) {
        this.mCharZone = charZone;
    }

    public boolean isGroupFirst() {
        return groupFirst;
    }

    public void setGroupFirst(boolean groupFirst) {
        this.groupFirst = groupFirst;
    }
}
