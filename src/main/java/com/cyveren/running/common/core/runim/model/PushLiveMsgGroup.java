/*
 * Holds the runners and rabbits decoded from one live-location push as two lists.
 * MarathonLiveLocDispatcher builds it, and that dispatcher's subscribers receive it.
 */
package com.cyveren.running.common.core.runim.model;

import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.ArrayList;
import java.util.List;

public class PushLiveMsgGroup {
    private List<RunUserInfo> users = new ArrayList<RunUserInfo>();
    private List<RunRabbit> rabbits = new ArrayList<RunRabbit>();

    /**
     * The given references replace the default empty lists, so a null argument leaves that list
     * null.
     */
    public PushLiveMsgGroup(List<RunUserInfo> users, List<RunRabbit> rabbits) {
        this.users = users;
        this.rabbits = rabbits;
    }

    public List<RunRabbit> getRabbits() {
        return rabbits;
    }

    public List<RunUserInfo> getUsers() {
        return users;
    }

    public void setRabbits(List<RunRabbit> rabbits) {
        this.rabbits = rabbits;
    }

    public void setUsers(List<RunUserInfo> users) {
        this.users = users;
    }
}
