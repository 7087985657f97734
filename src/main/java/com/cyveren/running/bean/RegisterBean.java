package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The answer to registering: the new account id.
 */
public class RegisterBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
