/*
 * Serializable holder of one page of RankGradeUser rows and a total count, the same shape as
 * GradeListBean.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a rank race's runners.
 */
public class RankUserListBean implements Serializable {
    /**
     * Null until setList is called; getList returns this same list.
     */
    private List<RankGradeUser> list;
    private int total;

    public List<RankGradeUser> getList() {
        return list;
    }

    public void setList(List<RankGradeUser> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
