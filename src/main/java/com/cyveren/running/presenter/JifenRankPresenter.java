/*
 * Loads a paged points ranking list for a given time value and passes it to the attached view. The
 * method checks for a view, shows loading, and subscribes to JifenRankModel.jifenRank after
 * RxScheduler.Flo_io_main() and bindAutoDispose(). A code of 1 delivers the JifenListBean, other
 * codes report the server message, and errors go to onError.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.JifenListBean;
import com.cyveren.running.contract.JifenRankContact;
import com.cyveren.running.model.JifenRankModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class JifenRankPresenter extends BasePresenter<JifenRankContact.View> implements JifenRankContact.Presenter{
    private JifenRankContact.Model model;
    public JifenRankPresenter() {
        model=new JifenRankModel();
    }

    @Override
    public void jifenRank(int pagenum, int pagesize, String time) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The time string is forwarded unchanged with the page number and page size; this class
        // neither checks nor formats it.
        model.jifenRank(pagenum,pagesize,time)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<JifenListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<JifenListBean> baseObjectBean) throws Exception {
                        // On code 1 the data is shown and loading hidden. On any other code only
                        // onListFailed runs, with the server message.
                        if (baseObjectBean.getCode()==1){
                            mView.onListSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onListFailed(baseObjectBean.getMessage());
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
