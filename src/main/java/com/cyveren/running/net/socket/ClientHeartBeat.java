/*
 * Heartbeat message for the socket connection, carrying a command string, an account id and a
 * millisecond timestamp; MySocketUtil fills it in and hands it to EasySocket to send at the
 * configured heartbeat frequency.
 */
package com.cyveren.running.net.socket;

import com.easysocket.entity.basemsg.SuperSender;

/**
 * ClientHeartBeat类注意：需用public修饰。
 */
public class ClientHeartBeat extends SuperSender {

    private String cmd;
    private String accId;
    private long timestamp;

    public ClientHeartBeat() {
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
