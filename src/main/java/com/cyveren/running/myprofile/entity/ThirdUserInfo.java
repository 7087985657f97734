package com.cyveren.running.myprofile.entity;

import java.io.Serializable;

/**
 * A third-party account bound to the user: its type and the name on that platform.
 */
public class ThirdUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String thirdname;

    public ThirdUserInfo() {
    }

    public int getType() {
        return type;
    }

    public String getThirdname() {
        return thirdname;
    }


}
