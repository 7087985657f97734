/*
 * Loads a paged list of HotNearFriend entries for a given position and user type and passes it to
 * the attached view. The single method checks for a view, shows loading, and subscribes to
 * HotNearModel.getHotAndNear after RxScheduler.Flo_io_main() and bindAutoDispose(). Code 1
 * delivers the list, any other code reports the server message, and a thrown error goes to
 * onError.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.HotNearContact;
import com.cyveren.running.entities.HotNearFriend;
import com.cyveren.running.model.HotNearModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HotNearPresenter extends BasePresenter<HotNearContact.View> implements HotNearContact.Presenter {
    private HotNearContact.Model model;
    public HotNearPresenter() {
        model=new HotNearModel();
    }
    @Override
    public void getHotAndNear(int pagenum, int pagesize, double latitude, double longitude, int userType) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // Page number, page size, latitude, longitude and user type reach the model unchanged and
        // in this order.
        model.getHotAndNear(pagenum, pagesize,latitude,longitude,userType).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<HotNearFriend>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<HotNearFriend>> listBaseObjectBean) throws Exception {
                        // On code 1 the list is delivered and loading hidden. On other codes only
                        // onListFailed runs with getMessage(), without hideLoading.
                        if (listBaseObjectBean.getCode()==1){
                            mView.onListSuccess(listBaseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onListFailed(listBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors such as a failed connection come here, not to onListFailed, and
                        // loading is always hidden afterwards.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
