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
    /**
     * Each address operation reports through its own success and failure pair, so results never
     * need to be told apart.
     */
    interface View extends BaseView {
        void loadListSuccess(AddressListBean addressListBean);

        void loadListFailed(String error);

        void addSuccess(AddAddressBean addAddressBean);

        void addFailed(String error);

        void deleteSuccess(DeleteAddressBean deleteAddressBean);

        void deleteFailed(String error);

        void updateSuccess(EditAddressBean editAddressBean);

        void updateFailed(String error);

        void updateReceiveSuccess(String s);

        void updateReceiveFailed(String error);

        void onParseCityDataSuccess(List<JsonBean> options1Items,
                                    ArrayList<ArrayList<String>> options2Items,
                                    ArrayList<ArrayList<ArrayList<String>>> options3Items);
    }

    interface Model {
        Flowable<BaseObjectBean<AddressListBean>> loadList(int page, int pageSize);

        /**
         * Seven Strings around one boolean; a swapped String argument still compiles, so keep this
         * order in step with the callers.
         */
        Flowable<BaseObjectBean<AddAddressBean>> add(String address,
                                                            String area,
                                                            String city,
                                                            String mobile,
                                                            String name,
                                                            String postCode,
                                                            boolean isDefault,
                                                            String province);

        Flowable<BaseObjectBean<DeleteAddressBean>> delete(String addressId);

        /**
         * The order differs from add: addressId comes second and the rest shift after it. A
         * swapped String still compiles.
         */
        Flowable<BaseObjectBean<EditAddressBean>> update(String address, String addressId, String area, String city, String mobile, String name, String postCode, boolean isDefault, String province);

        /**
         * Yet another order: addressId follows name, province precedes postCode, and there is no
         * isDefault flag.
         */
        Flowable<BaseObjectBean<String>> updateReceive(String address, String area, String city, String mobile, String name,String addressId, String province, String postCode);

    }

    interface Presenter {
        void loadList(int page, int pageSize);

        void add(String address,
                 String area,
                 String city,
                 String mobile,
                 String name,
                 String postCode,
                 boolean isDefault,
                 String province);

        void delete(String addressId);

        void update(String address, String addressId, String area, String city, String mobile, String name, String postCode, boolean isDefault, String province);

        void updateReceive(String address, String area, String city, String mobile, String name, String addressId, String province, String postCode);

        /**
         * Takes a Context for reading the city data; results arrive through onParseCityDataSuccess
         * as three lists, each nested one level deeper than the last.
         */
        void parseCityData(Context context);
    }
}
