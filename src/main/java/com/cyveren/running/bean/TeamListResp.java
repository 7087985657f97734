/*
 * Pairs a list of TeamRoomInfo rooms with a separate total. Both are plain stored values, and
 * nothing here checks that total matches the list's size.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of open team runs.
 */
public class TeamListResp implements Serializable {
    private List<TeamRoomInfo> list;
    private int total;

    public List<TeamRoomInfo> getList() {
        return list;
    }

    public void setList(List<TeamRoomInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
