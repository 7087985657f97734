package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * A request to join a group as the apply list returns it. apply is 0 while waiting, 1 when
 * agreed and 2 when refused; user is the applicant and runGroup the group applied to.
 */
public class GroupApplyEntity implements Serializable {

    private String id;
    private String accountId;
    private int apply;
    private int vip;
    private GroupMemberEntity user;
    private GroupInfoEntity runGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public GroupMemberEntity getUser() {
        return user;
    }

    public void setUser(GroupMemberEntity user) {
        this.user = user;
    }

    public GroupInfoEntity getRunGroup() {
        return runGroup;
    }

    public void setRunGroup(GroupInfoEntity runGroup) {
        this.runGroup = runGroup;
    }
}
