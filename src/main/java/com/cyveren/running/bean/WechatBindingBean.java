/*
 * Holds the WeChat openId and nickname returned by binding, plus a binding flag. The three are
 * independent stored values, so nothing here ties the flag to the other two.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The answer to binding WeChat.
 */
public class WechatBindingBean implements Serializable {
    private String openId;
    private String nickName;
    private boolean binding;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
