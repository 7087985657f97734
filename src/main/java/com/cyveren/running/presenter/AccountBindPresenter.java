/*
 * Handles account binding for the view. Each method returns at once if no view is attached,
 * otherwise shows loading, calls the model, passes the stream through RxScheduler.Flo_io_main and
 * binds it to the view with bindAutoDispose. A response code of 1 counts as success and hands the
 * data to the view; any other code hands over the server message. Stream errors go to onError and
 * hide loading.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.BindingAccountBean;
import com.cyveren.running.bean.WechatBindingBean;
import com.cyveren.running.contract.AccountBindContact;
import com.cyveren.running.model.AccountBindModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AccountBindPresenter extends BasePresenter<AccountBindContact.View> implements AccountBindContact.Presenter {

    /**
     * Created in the instance initializer, so every presenter has its own AccountBindModel before
     * any call.
     */
    private AccountBindContact.Model model;

    {
        model = new AccountBindModel();
    }

    @Override
    public void bindingAccount() {
        // With no attached view nothing is requested and loading is never shown.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.bindingAccount().compose(RxScheduler.<BaseObjectBean<List<BindingAccountBean>>>Flo_io_main())
                .as(mView.<BaseObjectBean<List<BindingAccountBean>>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<BindingAccountBean>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<BindingAccountBean>> listBaseObjectBean) throws Exception {
                        // Code 1 is the only success code; the data may still be null or empty.
                        if(listBaseObjectBean.getCode() == 1){
                            // A null or empty list skips onLoadBindInfoSuccess, but loading is
                            // still hidden.
                            if(listBaseObjectBean.getData() != null && listBaseObjectBean.getData().size() > 0){
                                mView.onLoadBindInfoSuccess(listBaseObjectBean.getData());
                            }
                            mView.hideLoading();
                        }else{
                            // Any code other than 1 passes the server's message to
                            // onLoadBindInfoFailed.
                            mView.onLoadBindInfoFailed(listBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the model's stream reach the view as the Throwable itself.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * thirdcode, nick and headImg go to the model unchanged; on code 1 the returned
     * WechatBindingBean goes to onWechatBindingSuccess.
     */
    @Override
    public void wechatBind(String thirdcode, String nick, String headImg) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.wechatBind(thirdcode, nick, headImg).compose(RxScheduler.<BaseObjectBean<WechatBindingBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<WechatBindingBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<WechatBindingBean>>() {
                    @Override
                    public void accept(BaseObjectBean<WechatBindingBean> wechatBindingBeanBaseObjectBean) throws Exception {
                        // On code 1 the data is handed to the view without a null check, and
                        // loading is hidden after the callback.
                        if(wechatBindingBeanBaseObjectBean.getCode() == 1){
                            mView.onWechatBindingSuccess(wechatBindingBeanBaseObjectBean.getData());
                            mView.hideLoading();
                        }else{
                            mView.onWechatBindingFailed(wechatBindingBeanBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are reported before loading is hidden, as in bindingAccount.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Follows the same flow as wechatBind with only thirdcode; results go to the unbinding
     * callbacks.
     */
    @Override
    public void wechatUnbind(String thirdcode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.wechatUnbind(thirdcode).compose(RxScheduler.<BaseObjectBean<WechatBindingBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<WechatBindingBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<WechatBindingBean>>() {
                    @Override
                    public void accept(BaseObjectBean<WechatBindingBean> wechatBindingBeanBaseObjectBean) throws Exception {
                        if(wechatBindingBeanBaseObjectBean.getCode() == 1){
                            mView.onWechatUnbindingSuccess(wechatBindingBeanBaseObjectBean.getData());
                            mView.hideLoading();
                        }else{
                            mView.onWechatUnbindingFailed(wechatBindingBeanBaseObjectBean.getMessage());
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
}
