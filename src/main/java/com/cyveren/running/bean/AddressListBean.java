package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's delivery addresses.
 */
public class AddressListBean implements Serializable {
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }
}
