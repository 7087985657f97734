/*
 * Holds one key string, null until setKey stores it.
 */
package com.cyveren.running.bean;

public class SendMsgBean {

    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
