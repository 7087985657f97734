/*
 * Handles the profile screen's requests: editing user info, reading account and personal info, and
 * uploading a file. The Rx-based methods check that a view is attached, show loading, compose the
 * model's Flowable with RxScheduler.Flo_io_main and bindAutoDispose, and treat a reply code of 1
 * as success. update also writes the accepted changes into the User held by AppData and announces
 * them with a MainActionEvent on the default EventBus, so the local copy and other subscribers
 * follow the server. uploadFile instead uses a Retrofit Call callback and passes on only the
 * resulting URL.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.MineContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.entities.User;
import com.cyveren.running.model.MineModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePresenter extends BasePresenter<MineContact.View> implements MineContact.Presenter {
    private MineContact.Model model = new MineModel();

    /**
     * A null argument means the field is left unchanged; the values are read again inside the
     * success consumer once the reply arrives.
     */
    @Override
    public void update(final String nickname, final String headImgUrl, final String coverPhoto,
                       final String birthday, final String area, final String signature,
                       final Integer weight, final Integer height, final Integer sex){
        if (!isViewAttached())return;
        mView.showLoading();
        model.update(nickname, headImgUrl, coverPhoto, birthday, area,
                signature, weight, height, sex)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<UpdateUserInfoBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdateUserInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdateUserInfoBean> dataBeanHttpResult) throws Exception {
                        if (dataBeanHttpResult.getCode()==1){

                            //更新成功后保存用户信息
                            User userBean = AppData.getInstance().getUserData();
                            // Only non-null arguments overwrite the cached User. For example, a
                            // call that gives just a nickname and passes null for everything else
                            // changes only the nickname and keeps every other stored field.
                            if (nickname!=null){
                                userBean.setNick(nickname);
                            }
                            if (headImgUrl!=null){
                                userBean.setImage(headImgUrl);
                            }
                            if (coverPhoto!=null){
                                // A cover photo is written to both coverPhoto and background on
                                // the User.
                                userBean.setCoverPhoto(coverPhoto);
                                userBean.setBackground(coverPhoto);
                            }
                            if (birthday!=null){
                                userBean.setBirthday(birthday);
                                // The birthday string is also passed to setAge; how an age is
                                // derived from it is up to User.
                                userBean.setAge(birthday);
                            }
                            if (area!=null){
                                userBean.setArea(area);
                            }
                            if (signature!=null){
                                userBean.setSignature(signature);
                            }
                            if (weight!=null){
                                userBean.setWeight(weight);
                            }
                            if (height!=null){
                                userBean.setHeight(height);
                            }
                            if (sex!=null){
                                userBean.setSex(sex);
                            }
                            // The modified User is saved back through AppData before the event is
                            // posted and before the view is told, so anything reading AppData in
                            // response already gets the new values.
                            AppData.getInstance().saveUserData(userBean);
                            // Posted on the default EventBus with the value 2 after the local
                            // save; the server reply itself is forwarded to the view next.
                            EventBus.getDefault().post(new MainActionEvent(2));
                            mView.onUpdateSuccess(dataBeanHttpResult);
                        }else {
                            // On a non-1 code nothing is written to AppData and no event is
                            // posted.
                            mView.onUpdateFailed(dataBeanHttpResult.getMessage());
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

    @Override
    public void account() {
        if(!isViewAttached())return;
        mView.showLoading();
        model.account().compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<AccountBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AccountBean>>() {
                    @Override
                    public void accept(BaseObjectBean<AccountBean> dataBeanHttpResult) throws Exception {
                        if (dataBeanHttpResult.getCode()==1){
                            mView.onAccountSuccess(dataBeanHttpResult.getData());
                        }else {
                            mView.onAccountFailed(dataBeanHttpResult.getMessage());
                        }
                        // hideLoading runs after either branch, pairing with the showLoading
                        // above.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors here are reported twice: first as an account failure carrying the
                        // throwable's message, then through onError.
                        mView.onAccountFailed(throwable.getMessage());
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getPersonalInfo(String userId) {
        if(!isViewAttached())return;
        mView.showLoading();
        model.getPersonalInfo(userId).compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<PersonalInfoResp>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<PersonalInfoResp>>() {
                    @Override
                    public void accept(BaseObjectBean<PersonalInfoResp> dataBeanHttpResult) throws Exception {
                        if (dataBeanHttpResult.getCode()==1){
                            mView.onGetPersonalInfoSuccess(dataBeanHttpResult.getData());
                        }else {
                            mView.onGetPersonalInfoFailed(dataBeanHttpResult.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAccountFailed(throwable.getMessage());
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void uploadFile(final String path) {

        if(!isViewAttached())return;
        mView.showLoading();
        // Unlike the other methods, this uses a Retrofit Call with enqueue, so neither RxScheduler
        // nor bindAutoDispose applies to it.
        model.uploadFile(path)
                .enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {

                    @Override
                    public void onResponse(Call<BaseObjectBean<UploadFileBean>> call,
                                           Response<BaseObjectBean<UploadFileBean>> response) {
                        // body is null for unsuccessful HTTP responses
                        if(response.body()!=null && response.body().getCode()==1){
                            // Only the URL is passed on. A non-1 code or an empty body is reported
                            // through onError.
                            String url=response.body().getData().getUrl();
                            // On code 1 getData() is dereferenced directly, so the reply must
                            // carry an UploadFileBean.
                            mView.onUploadImageSuccess(url);

                        }else {
                            // The error text comes from the body's message when a body exists, and
                            // otherwise from the HTTP status message; for example, a 404 with no
                            // parseable body reports the response's reason phrase.
                            mView.onError(new Exception(response.body()!=null
                                    ? response.body().getMessage() : response.message()));
                        }
                        mView.hideLoading();

                    }
                    @Override
                    public void onFailure(Call<BaseObjectBean<UploadFileBean>> call,
                                          Throwable t) {
                        // A transport failure is printed and reported to the view.
                        t.printStackTrace();
                        // Called when the request could not complete, such as on a network
                        // failure; loading is hidden here as well.
                        mView.onError(t);
                        mView.hideLoading();
                    }
                });
    }


}
