/*
 * Holds one notice as Gson maps it from the JSON of a notice-list page (NoticeService.fetchList
 * parses each page into a List of NoticeEntry), and its fields are read back only through the
 * getters.
 */
package com.cyveren.running.communicate.noticemsg.entity;

import java.io.Serializable;

/**
 * One notice in the message list (/message/list): who acted, on which dynamic, and when.
 */
public class NoticeEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String uid;
    private String name;
    private String img;
    private int vip;
    private String content;
    private String dateTime;
    private String did;
    private String dycontent;
    private String dyimg;

    /**
     * Every field starts at its default (0 or null), and a field missing from the server's JSON
     * stays at that default after parsing.
     */
    public NoticeEntry() {
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getVip() {
        return vip;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDid() {
        return did;
    }

    public String getDycontent() {
        return dycontent;
    }

    public String getDyimg() {
        return dyimg;
    }


}
