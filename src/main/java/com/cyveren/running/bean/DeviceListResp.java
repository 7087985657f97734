/*
 * Wraps the list of bindable devices from the server.
 */
package com.cyveren.running.bean;

import com.cyveren.running.base.DeviceInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The smart devices the user can bind.
 */
public class DeviceListResp implements Serializable {
    /**
     * Null, not empty, when the answer has no list.
     */
    private List<DeviceInfo> list;

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }
}
