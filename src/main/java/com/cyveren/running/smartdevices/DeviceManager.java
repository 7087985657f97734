/*
 * Turns four RetrofitClient API calls into DeviceCallBack results. Each method runs the request on
 * the RxJava io scheduler, delivers the response on the Android main thread, and maps it to
 * loadSuccess when the response code is 1 and to loadFailed otherwise. Any stream error goes to
 * loadFailed with the throwable's message. The class holds no state, so callers can create one per
 * screen, as the activities here do.
 */
package com.cyveren.running.smartdevices;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.DeviceInfo;
import com.cyveren.running.bean.DeviceListResp;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceManager implements DeviceManageInterface {

    @Override
    public void unbundling(final DeviceCallBack callBack) {
        // Because observeOn moves delivery to the main thread, both consumers may touch views
        // directly through the callback, while subscribeOn keeps the network work off that thread.
        RetrofitClient.getInstance().getApi().unbundling()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> baseObjectBean) {
                        // Code 1 is the only success value; on any other code loadFailed receives
                        // the response's data string.
                        if (baseObjectBean.getCode() == 1) {
                            callBack.loadSuccess(baseObjectBean.getData());
                        } else {
                            callBack.loadFailed(baseObjectBean.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage may return null, so callbacks should not rely on
                        // msg being non-null.
                        callBack.loadFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void deviceList(final DeviceCallBack callBack) {
        RetrofitClient.getInstance().getApi().deviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<DeviceListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<DeviceListResp> baseObjectBean) {
                        if (baseObjectBean.getCode() == 1) {
                            List<DeviceInfo> list = baseObjectBean.getData().getList();
                            // A success response with a null list fires neither callback, so the
                            // caller keeps whatever it showed before; an empty list still reaches
                            // loadSuccess.
                            if (list != null) {
                                callBack.loadSuccess(list);
                            }
                        } else {
                            // Failures from this call pass the response message rather than its
                            // data.
                            callBack.loadFailed(baseObjectBean.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.loadFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void unbundlingSuunto(final DeviceCallBack callBack) {
        // Same code-1 rule as unbundling, against the unbundlingSuunto endpoint;
        // BindDeviceActivity.cancelBind picks between the two by category.
        RetrofitClient.getInstance().getApi().unbundlingSuunto()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> baseObjectBean) {
                        if (baseObjectBean.getCode() == 1) {
                            callBack.loadSuccess(baseObjectBean.getData());
                        } else {
                            callBack.loadFailed(baseObjectBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.loadFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void pushSuunto(final DeviceCallBack callBack) {
        // Same success rule; BindDeviceActivity shows the button that triggers this only for a
        // bound device of the one category that offers it.
        RetrofitClient.getInstance().getApi().pushSuunto()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> baseObjectBean) {
                        if (baseObjectBean.getCode() == 1) {
                            callBack.loadSuccess(baseObjectBean.getData());
                        } else {
                            callBack.loadFailed(baseObjectBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.loadFailed(throwable.getMessage());
                    }
                });
    }
}
