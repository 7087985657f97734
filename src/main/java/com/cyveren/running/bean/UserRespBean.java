package com.cyveren.running.bean;

import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import java.io.Serializable;

/**
 * The answer to a login: the user and the token, or whether a phone is bound.
 */
public class UserRespBean implements Serializable {
    private User user;
    private TokenInfo tokenInfo;
    private boolean binding;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
