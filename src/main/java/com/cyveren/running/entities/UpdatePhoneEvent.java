package com.cyveren.running.entities;

/**
 * Posted when the account's phone number changed.
 */
public class UpdatePhoneEvent {
    private String phone;

    public UpdatePhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
