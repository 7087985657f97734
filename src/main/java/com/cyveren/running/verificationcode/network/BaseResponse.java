package com.cyveren.running.verificationcode.network;

import java.io.Serializable;

/**
 * The captcha service's reply envelope: repCode "0000" is success, repMsg the message, repData
 * the answer.
 */
public class BaseResponse<T> implements Serializable {
    public static final String SUCCESS = "0000";

    private String repCode;
    private String repMsg;
    private T repData;

    public String getRepCode() {
        return repCode;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public T getRepData() {
        return repData;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(repCode);
    }
}
