package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The places of a team run.
 */
public class TeamScoreList implements Serializable {
    private List<TeamRunMember> list;

    public List<TeamRunMember> getList() {
        return list;
    }

    public void setList(List<TeamRunMember> list) {
        this.list = list;
    }
}
