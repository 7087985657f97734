/*
 * Requests four kinds of data for grade screens: a race ranking detail, a grade list, an
 * end-of-race grade list, and a paged myZhanji list. Each method checks that a view is attached,
 * shows loading, and subscribes to the matching GradeListModel call after
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose(). A code of 1 in the BaseObjectBean
 * envelope passes the data to the view and hides loading. Any other code passes only the server
 * message to a matching failure callback, and a thrown error goes to onError followed by
 * hideLoading.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.MyZhanjiBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.contract.GradeListContact;
import com.cyveren.running.model.GradeListModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class GradeListPresenter extends BasePresenter<GradeListContact.View> implements GradeListContact.Presenter {
    /**
     * Built in the constructor and shared by all four requests, so every request goes through the
     * same GradeListModel.
     */
    private GradeListContact.Model model;

    public GradeListPresenter() {
        model = new GradeListModel();
    }

    @Override
    public void rankDetail(int id) {
        // Returns before showLoading when no view is attached, so a detached presenter neither
        // starts a request nor touches mView.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The id is passed to the model as given, and the reply carries a single
        // RankRaceDetailBean.
        model.rankDetail(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankRaceDetailBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankRaceDetailBean> baseObjectBean) throws Exception {
                        // On code 1 the detail is delivered before loading is hidden. On any other
                        // code only onLoadDetailFailed runs with the server message, and
                        // hideLoading is not called on that path.
                        if (baseObjectBean.getCode()==1){
                            mView.onLoadDetailSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onLoadDetailFailed(baseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing errors arrive here rather than in the code check,
                        // so the view receives the Throwable itself and then hides loading.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * id, page and pagesize are passed to the model unchanged, in that order.
     */
    @Override
    public void getGradeList(int id, int page, int pagesize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getGradeList(id,page,pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<GradeListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<GradeListBean> baseObjectBean) throws Exception {
                        // As in rankDetail, only code 1 hides loading here. A failure code, e.g.
                        // 0, calls onGradeListFailed with getMessage() and nothing else.
                        if (baseObjectBean.getCode()==1){
                            mView.onGradeListSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onGradeListFailed(baseObjectBean.getMessage());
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

    /**
     * Like getGradeList, this takes the id, a page number and pagesize.
     */
    @Override
    public void getGradeEndList(int id, int page, int pagesize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Calls a separate model method whose reply is a GradeListEndBean, so its data goes to its
        // own success and failure callbacks, not to those of getGradeList.
        model.getGradeEndList(id,page,pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<GradeListEndBean>>() {
                    @Override
                    public void accept(BaseObjectBean<GradeListEndBean> baseObjectBean) throws Exception {
                        // Success delivers the GradeListEndBean and then hides loading; any other
                        // code reports only the message through onGradeEndListFailed.
                        if (baseObjectBean.getCode()==1){
                            mView.onGradeEndListSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onGradeEndListFailed(baseObjectBean.getMessage());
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

    /**
     * myZhanji is requested for a page and a pageSize, passed to the model in that order.
     */
    @Override
    public void myZhanji(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Unlike the other three requests, no id is sent, only the page and the page size.
        model.myZhanji(page,pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MyZhanjiBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MyZhanjiBean> baseObjectBean) throws Exception {
                        // Code 1 passes the MyZhanjiBean and hides loading; any other code calls
                        // only onMyZhanjiFailed with the server message.
                        if (baseObjectBean.getCode()==1){
                            mView.onMyZhanjiSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onMyZhanjiFailed(baseObjectBean.getMessage());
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
