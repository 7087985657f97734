/*
 * Sends a user-profile update and, when the server accepts it, copies the new height and sex into
 * the user record held by AppData. The method checks for a view, shows loading, and subscribes to
 * HeightWeightModel.update after RxScheduler.Flo_io_main() and bindAutoDispose(). The local save
 * happens before onUpdateSuccess, so the view already sees the saved record when it is notified.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.contract.HeightWeightContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.model.HeightWeightModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class HeightWeightPresenter extends BasePresenter<HeightWeightContact.View> implements HeightWeightContact.Presenter {
    private HeightWeightContact.Model model;

    public HeightWeightPresenter() {
        model = new HeightWeightModel();
    }

    @Override
    public void update(String nickname, String headImgUrl, String coverPhoto, String birthday, String area, String signature, Integer weight, final Integer height, final Integer sex) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.update(nickname, headImgUrl, coverPhoto, birthday, area, signature, weight, height, sex)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdateUserInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdateUserInfoBean> baseObjectBean) throws Exception {
                        // Only code 1 touches local data; a rejected update leaves the record in
                        // AppData as it was and reports the server message.
                        if (baseObjectBean.getCode() == 1) {
                            User userData = AppData.getInstance().getUserData();
                            // A null argument keeps the stored value. For example, height 180 with
                            // sex null sets the stored height to 180 and keeps the stored sex.
                            if (height != null) {
                                userData.setHeight(height);
                            }
                            if (sex != null) {
                                userData.setSex(sex);
                            }
                            // The changed record is written back through AppData before the view
                            // is told; weight is not copied into the record here.
                            AppData.getInstance().saveUserData(userData);
                            mView.onUpdateSuccess(baseObjectBean);
                        } else {
                            mView.onUpdateFailed(baseObjectBean.getMessage());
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
