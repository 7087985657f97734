/*
 * Backs the address screen's contract: a paged address list, adding, deleting and updating an
 * address, and rewriting the receiving details of an order, each as one Flowable from the shared
 * API. Nothing is kept between calls, so one instance can serve any number of requests.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.contract.EditAddressContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class EditAddressModel implements EditAddressContact.Model {
    /**
     * The page number and size are forwarded unchanged, so page numbering follows whatever the
     * server expects.
     */
    @Override
    public Flowable<BaseObjectBean<AddressListBean>> loadList(int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().addressList(pageNum, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<AddAddressBean>> add(String name, String province, String city, String area, String address, String zipCode, boolean defaultSet, String phone) {
        return RetrofitClient.getInstance().getApi().addAddress(name, province, city, area, address, zipCode, defaultSet, phone);
    }

    @Override
    public Flowable<BaseObjectBean<DeleteAddressBean>> delete(String id) {
        return RetrofitClient.getInstance().getApi().deleteAddress(id);
    }

    /**
     * Takes the id of the address to change, then the same fields in the same order as add; every
     * field is sent, not only the changed ones.
     */
    @Override
    public Flowable<BaseObjectBean<EditAddressBean>> update(String id, String name, String province, String city, String area, String address, String zipCode, boolean defaultSet, String phone) {
        return RetrofitClient.getInstance().getApi().updateAddress(id, name, province, city, area, address, zipCode, defaultSet, phone);
    }

    /**
     * Works on an order rather than the address book: orderId names the order, and the remaining
     * fields are its receiver's name, phone and place, passed on in this order.
     */
    @Override
    public Flowable<BaseObjectBean<String>> updateReceive(String orderId, String receiveName, String receivePhone, String province, String city, String area, String location, String area2) {
        return RetrofitClient.getInstance().getApi().updateReceive(orderId, receiveName, receivePhone, province, city, area, location, area2);
    }
}
