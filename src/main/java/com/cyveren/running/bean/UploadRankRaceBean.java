/*
 * Serializable rank result: a before RankGradeUser, an int my, and a list of RankGradeUser
 * entries.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadRankRaceBean implements Serializable {

    RankGradeUser before;
    int my;
    /**
     * Starts as an empty ArrayList, so it is non-null until setList replaces it, possibly with
     * null.
     */
    List<RankGradeUser> list = new ArrayList<>();

    public RankGradeUser getBefore() {
        return before;
    }

    public void setBefore(RankGradeUser before) {
        this.before = before;
    }

    public int getMy() {
        return my;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public List<RankGradeUser> getList() {
        return list;
    }

    public void setList(List<RankGradeUser> list) {
        this.list = list;
    }
}
