package com.openeyes.base.bean;

import java.io.Serializable;

/**
 * The server's reply envelope: code 1 is success, msg explains a failure, data carries the
 * payload. Paged lists come in list instead of data.
 */
public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public T list;

    public boolean isSuccess() {
        return code == 1;
    }
}
