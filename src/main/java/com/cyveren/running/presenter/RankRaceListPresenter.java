/*
 * Fetches ranked race lists for a list view, either all races by page or the user's own races by
 * type. Both methods skip when no view is attached, show loading, and request from
 * RankRaceListModel through RxScheduler.Flo_io_main and the view's AutoDispose binding. Both treat
 * response code 1 as success and report it through the same onListSuccess callback with a
 * RankRaceListBean, so the callback alone does not tell the view which method produced the list.
 */
package com.cyveren.running.presenter;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.contract.RankRaceListContact;
import com.cyveren.running.model.RankRaceListModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.FastJsonUtil;

import io.reactivex.functions.Consumer;

public class RankRaceListPresenter extends BasePresenter<RankRaceListContact.View> implements RankRaceListContact.Presenter {

    private RankRaceListContact.Model model = new RankRaceListModel();

    @Override
    public void rankRaceList(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.rankRaceList(page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankRaceListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankRaceListBean> listBodyBean) throws Exception {
                        // Loading is hidden in both branches and in the error handler, so every
                        // outcome clears the indicator.
                        if (listBodyBean.getCode() == 1) {
                            mView.onListSuccess(listBodyBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onListFailed(listBodyBean.getMessage());
                            mView.hideLoading();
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

    @Override
    public void myRankRaceList(int type, int pageIndex, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The payload here arrives as an untyped JSONObject and is converted below instead of by
        // the model.
        model.myRankRaceList(type, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<JSONObject>>() {
                    @Override
                    public void accept(BaseObjectBean<JSONObject> listBodyBean) throws Exception {
                        if (listBodyBean.getCode() == 1) {
                            // Only type 1 is converted: the JSONObject is serialized back to a
                            // JSON string and parsed by FastJsonUtil into a RankRaceListBean. For
                            // any other type a success response calls no list callback and only
                            // hides loading.
                            if (type==1){
                                RankRaceListBean rankRaceListBean = FastJsonUtil.json2Bean(listBodyBean.getData().toJSONString(), RankRaceListBean.class);
                                mView.onListSuccess(rankRaceListBean);
                            }


                        } else {
                            mView.onListFailed(listBodyBean.getMessage());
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
