/*
 * Serializable holder of one page of RankRaceBean rows and a total count, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rank races.
 */
public class RankRaceListBean implements Serializable {
    /**
     * Null until setList is called; getList returns this same list.
     */
    private List<RankRaceBean> list;
    private int total;

    public List<RankRaceBean> getList() {
        return list;
    }

    public void setList(List<RankRaceBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
