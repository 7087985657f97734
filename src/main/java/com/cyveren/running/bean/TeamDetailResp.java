/*
 * Serializable team detail response pairing a TeamRoomInfo with a list of TeamFriendData members,
 * each stored and returned by reference through accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

public class TeamDetailResp implements Serializable {

    private TeamRoomInfo team;//房间信息
    private List<TeamFriendData> list;//成员信息

    public TeamRoomInfo getTeam() {
        return team;
    }

    public void setTeam(TeamRoomInfo team) {
        this.team = team;
    }

    public List<TeamFriendData> getList() {
        return list;
    }

    public void setList(List<TeamFriendData> list) {
        this.list = list;
    }
}
