/*
 * Serializable holder of one page of JifenItemBean rows and a total count, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the points ranking.
 */
public class JifenListBean implements Serializable {
    /**
     * Null until setList is called; the getter returns this same list.
     */
    private List<JifenItemBean> list;
    private int total;

    public List<JifenItemBean> getList() {
        return list;
    }

    public void setList(List<JifenItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
