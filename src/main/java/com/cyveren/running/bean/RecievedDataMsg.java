/*
 * Serializable received message: the accId, a msgType string, and a nested MsgBean whose only
 * content is a list of TeamFriendData.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

public class RecievedDataMsg implements Serializable {

    private String accId; //我的id
    private MsgBean msg;
    private String msgType; //消息类型

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer instance; it must
     * stay Serializable because the outer class holds it as a field.
     */
    public static class MsgBean implements Serializable {

        private List<TeamFriendData> data;

        public List<TeamFriendData> getData() {
            return data;
        }

        public void setData(List<TeamFriendData> data) {
            this.data = data;
        }

    }
}
