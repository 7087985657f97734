/*
 * Serializable holder of one page of MarathonDetail rows and a total count, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of marathon events.
 */
public class MarathonListBean implements Serializable {
    /**
     * Null until setList is called; getList returns this same list.
     */
    private List<MarathonDetail> list;
    private int total;

    public List<MarathonDetail> getList() {
        return list;
    }

    public void setList(List<MarathonDetail> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
