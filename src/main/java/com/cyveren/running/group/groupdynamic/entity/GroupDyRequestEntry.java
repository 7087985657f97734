/*
 * Bundles the three values that ask for one page of a group's dynamics: who asks, which group and
 * which page, each with a getter and setter.
 */
package com.cyveren.running.group.groupdynamic.entity;

import java.io.Serializable;

/**
 * The request for a page of a group's dynamics (/group/dynamic).
 */
public class GroupDyRequestEntry implements Serializable {

    private String accountId;
    private String groupId;
    /**
     * Stays 0 until setPageNo is called.
     */
    private int pageNo;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
