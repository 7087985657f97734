/*
 * Manages saved addresses and the data for a three-level region picker. loadList, add, update,
 * updateReceive and delete each call EditAddressModel, showing loading while the Flowable runs
 * through RxScheduler.Flo_io_main and bindAutoDispose. Each reports code 1 to a success callback,
 * other codes to a failed callback and errors to onError. parseCityData works locally: it reads
 * the province.json asset, converts it with parseData, flattens it into three index-aligned list
 * fields, and hands them to the view. The network methods share only the model, and only
 * parseCityData touches the list fields.
 */
package com.cyveren.running.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.contract.EditAddressContact;
import com.cyveren.running.model.EditAddressModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.GetJsonDataUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EditAddressPresenter extends BasePresenter<EditAddressContact.View> implements EditAddressContact.Presenter {
    /**
     * Level one of the picker holds one JsonBean per province, in file order, and parseCityData
     * replaces it wholesale.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Level two: options2Items.get(i) holds the city names of province i, in the same order as
     * that province's city list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Level three: options3Items.get(i).get(c) holds the area names of city c in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private EditAddressContact.Model model;

    public EditAddressPresenter() {
        model = new EditAddressModel();
    }

    @Override
    public void loadList(int page, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // page and pageSize go to the model unchanged, and on code 1 the whole AddressListBean,
        // not just a list, is passed to the view.
        model.loadList(page, pageSize)
                .compose(RxScheduler.<BaseObjectBean<AddressListBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<AddressListBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AddressListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<AddressListBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.loadListSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.loadListFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void parseCityData(Context context) {
        // This runs on the caller's thread and has no isViewAttached check, so mView must already
        // be set when it is called.
        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        String JsonData = jsonDataUtil.getJson(context, "province.json");//获取assets目录下的json文件数据

        // If parsing fails partway, parseData returns whatever it read before the failure,
        // possibly an empty list, and the loops below then add fewer or no entries.
        ArrayList<JsonBean> jsonBeanArrayList = parseData(JsonData);//用Gson 转成实体

        // options1Items is replaced, but options2Items and options3Items below are only appended
        // to. The three lists therefore line up index by index only on the first call for a
        // presenter.
        options1Items = jsonBeanArrayList;
        for (int i = 0; i < jsonBeanArrayList.size(); i++) {//遍历省份

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Example: a province with cities A (areas x, y) and B (area z) adds [A, B] to
            // options2Items and [[x, y], [z]] to options3Items, at the same index the province has
            // in options1Items.
            for (int c = 0; c < jsonBeanArrayList.get(i).getCityList().size(); c++) {//遍历该省份的所有城市

                String CityName = jsonBeanArrayList.get(i).getCityList().get(c).getName();

                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The areas are copied into a new list, so adding to or removing from the picker
                // lists does not change the JsonBean's own area list.
                City_AreaList.addAll(jsonBeanArrayList.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mView.onParseCityDataSuccess(options1Items, options2Items, options3Items);
    }

    @Override
    public void add(String name, String province, final String city, String area, String address, String zipCode, final boolean defaultSet, String phone) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // All eight fields go to the model unchanged, and none is validated here.
        model.add(name, province, city, area, address, zipCode, defaultSet, phone)
                .compose(RxScheduler.<BaseObjectBean<AddAddressBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<AddAddressBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AddAddressBean>>() {
                    @Override
                    public void accept(BaseObjectBean<AddAddressBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.addSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.addFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void update(String addressId, String name, String province, String city, String area, String address, String zipCode, boolean defaultSet, String phone) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Works like add, but targets an existing address through addressId, and on code 1 passes
        // an EditAddressBean to the view.
        model.update(addressId, name, province, city, area, address, zipCode, defaultSet, phone)
                .compose(RxScheduler.<BaseObjectBean<EditAddressBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<EditAddressBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<EditAddressBean>>() {
                    @Override
                    public void accept(BaseObjectBean<EditAddressBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.updateSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.updateFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateReceive(String orderId, String receiveName, String receivePhone, String province, String city, String area, String location, String zipCode) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // This changes the receiver details of the order orderId rather than a saved address, and
        // on code 1 the view gets a plain String.
        model.updateReceive(orderId, receiveName, receivePhone, province, city, area, location, zipCode)
                .compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.updateReceiveSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.updateReceiveFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void delete(String addressId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The address is identified only by addressId, and on code 1 the DeleteAddressBean goes to
        // the view.
        model.delete(addressId)
                .compose(RxScheduler.<BaseObjectBean<DeleteAddressBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<DeleteAddressBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DeleteAddressBean>>() {
                    @Override
                    public void accept(BaseObjectBean<DeleteAddressBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.deleteSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.deleteFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Parses JSON array text into JsonBean objects by turning each element back into a string and
     * mapping it with Gson. Any exception, such as from malformed text or from an element that is
     * not an object (optJSONObject returns null for it), stops parsing. The elements read so far
     * are kept, and the result is never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return detail;
    }
}
