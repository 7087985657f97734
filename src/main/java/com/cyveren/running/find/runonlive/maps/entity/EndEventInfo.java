/*
 * Plain serializable bean with four numeric values, one RunUserInfo in first and a list of
 * RunUserInfo in users. Each field has a getter and setter that read or assign it directly, with
 * no checks on the values. setUsers keeps the caller's own list, so later changes to that list
 * show through getUsers.
 */
package com.cyveren.running.find.runonlive.maps.entity;

import java.io.Serializable;
import java.util.List;

public class EndEventInfo implements Serializable {

    private int userNum;
    private double km;
    private int praise;
    private int viewNum;
    private RunUserInfo first;
    private List<RunUserInfo> users;

    public RunUserInfo getFirst() {
        return first;
    }

    public double getKm() {
        return km;
    }

    public int getPraise() {
        return praise;
    }

    public int getUserNum() {
        return userNum;
    }

    public List<RunUserInfo> getUsers() {
        return users;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setFirst(RunUserInfo first) {
        this.first = first;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setUsers(List<RunUserInfo> users) {
        this.users = users;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
