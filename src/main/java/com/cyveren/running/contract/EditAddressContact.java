/*
 * Manages addresses: paging the list, adding, deleting and updating an address, changing an
 * order's receiver, and parsing city data from a Context. Each Model request yields a Flowable of
 * BaseObjectBean and has a success and a failed View callback. parseCityData has no Model
 * counterpart and reports only through onParseCityDataSuccess.
 */
package com.cyveren.running.contract;

import android.content.Context;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.bean.JsonBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface EditAddressContact {
    interface View extends BaseView {
        /**
         * Receives an AddressListBean, not a List.
         */
        void loadListSuccess(AddressListBean addressListBean);

        void loadListFailed(String error);

        void addSuccess(AddAddressBean addAddressBean);

        void addFailed(String error);

        void deleteSuccess(DeleteAddressBean deleteAddressBean);

        void deleteFailed(String error);

        void updateSuccess(EditAddressBean editAddressBean);

        void updateFailed(String error);

        /**
         * updateReceive's Model payload is a plain String, the type this callback takes.
         */
        void updateReceiveSuccess(String s);

        void updateReceiveFailed(String error);

        /**
         * Same three-level shape as the city data in CompleteUserInfoContact; each level adds one
         * list depth.
         */
        void onParseCityDataSuccess(List<JsonBean> options1Items,
                                    ArrayList<ArrayList<String>> options2Items,
                                    ArrayList<ArrayList<ArrayList<String>>> options3Items);
    }

    interface Model {
        /**
         * page and pageSize are adjacent ints, so swapped arguments still compile.
         */
        Flowable<BaseObjectBean<AddressListBean>> loadList(int page, int pageSize);

        /**
         * defaultSet is the only non-String parameter. The seven Strings must be passed in the
         * declared order, since any swap among them compiles.
         */
        Flowable<BaseObjectBean<AddAddressBean>> add(String name,
                                                            String province,
                                                            String city,
                                                            String area,
                                                            String address,
                                                            String zipCode,
                                                            boolean defaultSet,
                                                            String phone);

        /**
         * The address id is a String, as in update.
         */
        Flowable<BaseObjectBean<DeleteAddressBean>> delete(String addressId);

        /**
         * The address id comes first, then the same fields as add. A swapped String still
         * compiles.
         */
        Flowable<BaseObjectBean<EditAddressBean>> update(String id, String name, String province, String city, String area, String address, String zipCode, boolean defaultSet, String phone);

        /**
         * The order id comes first, then the receiver's name and phone, and there is no default
         * flag.
         */
        Flowable<BaseObjectBean<String>> updateReceive(String orderId, String receiveName, String receivePhone, String province, String city, String area, String location, String area2);

    }

    interface Presenter {
        void loadList(int page, int pageSize);

        void add(String name,
                 String province,
                 String city,
                 String area,
                 String address,
                 String zipCode,
                 boolean defaultSet,
                 String phone);

        void delete(String addressId);

        /**
         * Named addressId here and id in the Model; in both it is the first String.
         */
        void update(String addressId, String name, String province, String city, String area, String address, String zipCode, boolean defaultSet, String phone);

        /**
         * Takes eight Strings; location sits in the slot where add and update put address.
         */
        void updateReceive(String orderId, String receiveName, String receivePhone, String province, String city, String area, String location, String zipCode);

        /**
         * The only Presenter method here that needs a Context.
         */
        void parseCityData(Context context);
    }
}
