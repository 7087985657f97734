package com.cyveren.running.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope around every answer: code 1 is success, message the server's text, data
 * the payload.
 */
public class BaseObjectBean<T> {
    private int code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
