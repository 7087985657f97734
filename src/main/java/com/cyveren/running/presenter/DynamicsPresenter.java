/*
 * Handles two requests through DynamicsModel: uploadFile sends one local file and returns its URL
 * to the view, and addDynamic submits a dynamic with its text, location and picture fields. The
 * upload uses a Retrofit Call with enqueue rather than the Rx chain, so it is not bound through
 * bindAutoDispose. addDynamic uses the same RxScheduler.Flo_io_main and bindAutoDispose chain as
 * the other presenters.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.DynamicsContact;
import com.cyveren.running.model.DynamicsModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.LogUtils;

import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicsPresenter extends BasePresenter<DynamicsContact.View> implements DynamicsContact.Presenter {
    private DynamicsContact.Model model;


    public DynamicsPresenter() {
        model = new DynamicsModel();
    }

    @Override
    public void uploadFile(String filePath, final int position) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the view methods
        // below are called there.
        model.uploadFile(filePath).enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {
            @Override
            public void onResponse(Call<BaseObjectBean<UploadFileBean>> call, Response<BaseObjectBean<UploadFileBean>> response) {
                // A non-2xx status and an empty body both end in the same fixed failure message.
                // Only a parsed body with code 1 yields a URL.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 1) {
                        String url = response.body().getData().getUrl();
                        LogUtils.d("myurl:截图返回信息" + url);
                        // position is passed back unchanged so the view can match the URL to the
                        // item that started this upload.
                        mView.onUploadImageSuccess(url, position);
                    } else {
                        mView.onUploadImageFailed(response.body().getMessage(), position);
                    }
                } else {
                    mView.onUploadImageFailed("服务器开小差了~", position);
                }
                mView.hideLoading();
            }


            @Override
            public void onFailure(Call<BaseObjectBean<UploadFileBean>> call, Throwable t) {
                t.printStackTrace();
                // For network failures, the exception message, which may be null, is reported with
                // the same position.
                mView.onUploadImageFailed(t.getMessage(), position);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void addDynamic(String address, String city, String content, double latitude, double longitude, String picture, int showType, int type, String typeParam) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.addDynamic(address, city, content, latitude, longitude, picture, showType, type, typeParam)
                .compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            // On code 1 the response data is a plain String, which is handed
                            // straight to onAddDynamicSuccess.
                            mView.onAddDynamicSuccess(bean.getData());
                        } else {
                            mView.onAddDynamicFailed(bean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
