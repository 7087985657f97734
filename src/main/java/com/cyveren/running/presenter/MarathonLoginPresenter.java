/*
 * Sends a phone and password login through MarathonLoginModel and turns the reply into view
 * callbacks. The model's Flowable is composed with RxScheduler.Flo_io_main and bound with the
 * view's bindAutoDispose before subscribing. A reply code of 1 means success, any other code
 * surfaces the server message, and a thrown error goes to onError.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.MarathonLoginContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.model.MarathonLoginModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MarathonLoginPresenter extends BasePresenter<MarathonLoginContact.View> implements MarathonLoginContact.Presenter {
    private MarathonLoginContact.Model model = new MarathonLoginModel();

    @Override
    public void marathonLogin(String phone, String password) {
       // Without an attached view the method returns before showLoading or any request, since
       // every later step calls mView.
       if(!isViewAttached())return;
       mView.showLoading();
       model.marathonLogin(phone,password).compose(RxScheduler.Flo_io_main())
               .as(mView.<BaseObjectBean<UserRespBean>>bindAutoDispose())
               .subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                   @Override
                   public void accept(BaseObjectBean<UserRespBean> dataBeanHttpResult) throws Exception {
                       if (dataBeanHttpResult.getCode()==1){
                           mView.onloginSuccess(dataBeanHttpResult);
                            // The login data is stored through AppData only after onloginSuccess
                            // has returned, so the view's success handler runs before this save.
                            AppData.getInstance().saveDataWhenLogin(dataBeanHttpResult.getData());
                       }else {
                           mView.onloginFailed(dataBeanHttpResult.getMessage());
                       }
                       // hideLoading runs after either code branch, closing the showLoading from
                       // the start; the error consumer does the same.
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
