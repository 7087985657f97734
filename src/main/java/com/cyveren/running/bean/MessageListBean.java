/*
 * Serializable holder of one page of MessageEntity rows and a total count, set and read with plain
 * accessors.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.MessageEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of system messages.
 */
public class MessageListBean implements Serializable {
    /**
     * Null until setList is called; the getter returns this same list.
     */
    private List<MessageEntity> list;
    private int total;

    public List<MessageEntity> getList() {
        return list;
    }

    public void setList(List<MessageEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
