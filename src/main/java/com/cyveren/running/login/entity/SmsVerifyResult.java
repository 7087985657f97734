package com.cyveren.running.login.entity;

/**
 * The SMS service's error answer (JSON in the error's message): a status and the text to show.
 */
public class SmsVerifyResult {
    private int status;
    private String detail;

    public int getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }
}
