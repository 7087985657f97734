/*
 * Serializable pair of FirstLevelBean lists, one to display and one complete, set in the
 * constructor and replaceable through setters.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListData implements Serializable {
    private List<FirstLevelBean> datas;//需要展示的列表
    private List<FirstLevelBean> datasAll;//完整列表

    /**
     * Both lists are stored by reference, so later changes to them are visible here.
     */
    public CommentListData(List<FirstLevelBean> datas, List<FirstLevelBean> datasAll) {
        this.datas = datas;
        this.datasAll = datasAll;
    }

    public List<FirstLevelBean> getDatas() {
        return datas;
    }

    public void setDatas(List<FirstLevelBean> datas) {
        this.datas = datas;
    }

    public List<FirstLevelBean> getDatasAll() {
        return datasAll;
    }

    public void setDatasAll(List<FirstLevelBean> datasAll) {
        this.datasAll = datasAll;
    }
}
