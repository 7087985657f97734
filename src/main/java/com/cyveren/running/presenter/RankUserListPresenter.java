/*
 * Requests one page of a race's user ranking from RankUserListModel and reports it to the view. It
 * skips when no view is attached and shows loading. Code 1 goes to onListSuccess with the
 * RankUserListBean, and any other code goes to onListFailed with the server message.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankUserListContact;
import com.cyveren.running.model.RankUserListModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class RankUserListPresenter extends BasePresenter<RankUserListContact.View> implements RankUserListContact.Presenter {

    private RankUserListContact.Model model = new RankUserListModel();

    @Override
    public void rankUserList(int id, int pageIndex, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.rankUserList(id, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankUserListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankUserListBean> listBodyBean) throws Exception {
                        if (listBodyBean.getCode() == 1) {
                            mView.onListSuccess(listBodyBean.getData());
                        } else {
                            mView.onListFailed(listBodyBean.getMessage());
                        }
                        // Placed after both branches so the indicator is cleared whether the code
                        // was 1 or not; thrown errors clear it in the handler below.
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
