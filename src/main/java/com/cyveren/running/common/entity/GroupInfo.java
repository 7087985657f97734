/*
 * Holds a group's fields with read-only getters, except the join and selected flags, which can be
 * changed after it is built. It also answers CUserInfo with its id, img and name, so a group can
 * be passed where that interface is expected.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

/**
 * A running group as the server sends it (group lists, search, ranking, RongIM group info).
 */
public class GroupInfo implements Serializable, CUserInfo {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String img;
    private int runningcode;
    private String city;
    private String area;
    private String alias;
    private String address;
    private int level;
    private int userNum;
    private double km;
    private int joinway;
    /**
     * One of the two flags with a setter; its getter is isIsJoin because the field name itself
     * starts with is.
     */
    private boolean isJoin;
    private boolean apply;
    private boolean selected;

    public GroupInfo() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getRunningcode() {
        return runningcode;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAlias() {
        return alias;
    }

    public int getLevel() {
        return level;
    }

    public int getUserNum() {
        return userNum;
    }

    public double getKm() {
        return km;
    }

    public int getJoinway() {
        return joinway;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public boolean isApply() {
        return apply;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * getCId, getCImg and getCNick return the same id, img and name as the plain getters; a
     * group's name serves as its nick.
     */
    @Override
    public String getCId() {
        return id;
    }

    @Override
    public String getCImg() {
        return img;
    }

    @Override
    public String getCNick() {
        return name;
    }

}
