/*
 * Fetches a badge for an id and achievement type through BadgeModel and reports it to the attached
 * view: code 1 passes the BadgeBean to onGetBadgeSuccess, any other code passes the server message
 * to onGetBadgeFailed, and stream errors go to onError.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.contract.BadgeContact;
import com.cyveren.running.model.BadgeModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class BadgePresenter extends BasePresenter<BadgeContact.View> implements BadgeContact.Presenter {

    /**
     * Set in the instance initializer, so it exists before any call.
     */
    private BadgeContact.Model model;

    {
        model = new BadgeModel();
    }

    @Override
    public void selectAchieved(String id, String achievedType) {
        // Without an attached view the request is skipped entirely.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // id and achievedType go straight to the model; the result passes through Flo_io_main and is
        // disposed with the view.
        model.selectAchieved(id, achievedType).compose(RxScheduler.<BaseObjectBean<BadgeBean>> Flo_io_main())
                .as(mView.<BaseObjectBean<BadgeBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BadgeBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BadgeBean> badgeBeanBaseObjectBean) throws Exception {
                        if(badgeBeanBaseObjectBean.getCode() == 1){
                            mView.onGetBadgeSuccess(badgeBeanBaseObjectBean.getData());
                            // Loading is hidden only after the success callback has run.
                            mView.hideLoading();
                        }else{
                            // The message is passed on as the server sent it.
                            mView.onGetBadgeFailed(badgeBeanBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is reported before loading is hidden.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
