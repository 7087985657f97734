package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * The signed order string Alipay is started with.
 */
public class AlipayParamsBean implements Serializable {
    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
