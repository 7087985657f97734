/*
 * Serializable holder of one page of RunRecordItemBean rows and a total count, with plain getters
 * and setters.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.RunRecordItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's runs.
 */
public class RunListBean implements Serializable {
    /**
     * Null until setList is called; getList returns this same list.
     */
    private List<RunRecordItemBean> list;
    private int total;

    public List<RunRecordItemBean> getList() {
        return list;
    }

    public void setList(List<RunRecordItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
