package com.cyveren.running.bean;

import java.io.Serializable;
import com.cyveren.running.base.TeamRunGrade;

import java.util.List;

/**
 * The user's team run records, one page of them.
 */
public class TeamScoreList implements Serializable {
    private List<TeamRunGrade> list;

    public List<TeamRunGrade> getList() {
        return list;
    }

    public void setList(List<TeamRunGrade> list) {
        this.list = list;
    }
}
