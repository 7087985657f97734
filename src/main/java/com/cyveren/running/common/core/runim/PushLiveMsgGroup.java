/*
 * A live push payload that pairs the runners' list with the rabbits' list.
 */
package com.cyveren.running.common.core.runim;

import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送数据组，包含用户与兔子列表
 */

public class PushLiveMsgGroup {
    private List<RunUserInfo> users = new ArrayList<>();
    private List<RunRabbit> rabbits = new ArrayList<>();

    /**
     * Stores the given lists as they are, replacing the empty defaults. If null is passed, the
     * field is left null.
     */
    public PushLiveMsgGroup(List<RunUserInfo> users, List<RunRabbit> rabbits) {
        this.users = users;
        this.rabbits = rabbits;
    }

    public List<RunUserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<RunUserInfo> users) {
        this.users = users;
    }

    public List<RunRabbit> getRabbits() {
        return rabbits;
    }

    public void setRabbits(List<RunRabbit> rabbits) {
        this.rabbits = rabbits;
    }
}
