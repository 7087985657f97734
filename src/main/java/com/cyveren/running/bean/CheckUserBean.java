/*
 * Holds a single register flag, false until set, with its accessor pair.
 */
package com.cyveren.running.bean;

public class CheckUserBean {
    boolean register;

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}
