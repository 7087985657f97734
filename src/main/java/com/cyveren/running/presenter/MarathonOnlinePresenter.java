/*
 * Loads paged marathon lists for one view: all races, races the user enrolled in, and the user's
 * ranked races. Each method checks that a view is attached, shows loading, composes the model's
 * Flowable with RxScheduler.Flo_io_main and bindAutoDispose, then maps a reply code of 1 to
 * onLoadListSuccess and other codes to onLoadListFailed. All three methods feed the same view
 * callbacks, so the callback alone does not tell the view which request produced a list.
 */
package com.cyveren.running.presenter;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.MarathonListBean;
import com.cyveren.running.contract.MarathonOnlineContact;
import com.cyveren.running.model.MarathonOnlineModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.FastJsonUtil;

import io.reactivex.functions.Consumer;

public class MarathonOnlinePresenter extends BasePresenter<MarathonOnlineContact.View> implements MarathonOnlineContact.Presenter {
    /**
     * Created with the presenter and shared by all three requests.
     */
    private MarathonOnlineContact.Model model = new MarathonOnlineModel();


    @Override
    public void selectMarathonList(int pageNum, int pageSize) {
        if(!isViewAttached())return;
        mView.showLoading();
        model.selectMarathonList(pageNum,pageSize).compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<MarathonListBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MarathonListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MarathonListBean> dataBeanHttpResult) throws Exception {
                        if(dataBeanHttpResult.getCode()==1){
                            // On code 1 getData() is dereferenced directly; if it were null, the
                            // exception thrown inside this consumer would be routed by RxJava to
                            // the Throwable consumer below, which calls onError.
                            mView.onLoadListSuccess(dataBeanHttpResult.getData().getList());
                        }else {
                            mView.onLoadListFailed(dataBeanHttpResult.getMessage());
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
    public void selectEnrollMarathonList(int pageNum, int pageSize, int status) {
        if(!isViewAttached())return;
        mView.showLoading();
        model.selectEnrollMarathonList(pageNum,pageSize,status).compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<MarathonListBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MarathonListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MarathonListBean> dataBeanHttpResult) throws Exception {
                        if(dataBeanHttpResult.getCode()==1){
                            mView.onLoadListSuccess(dataBeanHttpResult.getData().getList());
                        }else {
                            mView.onLoadListFailed(dataBeanHttpResult.getMessage());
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
    public void myRankRaceList(int status, int pageNum, int pageSize) {
        if(!isViewAttached())return;
        mView.showLoading();
        // Unlike the other two requests, this reply is typed as a raw fastjson JSONObject and is
        // converted only after the status is checked.
        model.myRankRaceList(status,pageNum,pageSize).compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<JSONObject>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<JSONObject>>() {
                    @Override
                    public void accept(BaseObjectBean<JSONObject> dataBeanHttpResult) throws Exception {
                        if(dataBeanHttpResult.getCode()==1){
                            // Only status 2 is turned into a list. For any other status a code-1
                            // reply produces no list callback, though hideLoading below still
                            // runs; for example status 1 with code 1 just hides the loading
                            // indicator.
                            if(status==2) {
                                // The JSONObject is serialized back to a string and parsed by
                                // FastJsonUtil.json2Bean into MarathonListBean, the same type the
                                // other two requests receive directly.
                                MarathonListBean marathonListBean = FastJsonUtil.json2Bean(dataBeanHttpResult.getData().toJSONString(),MarathonListBean.class);
                                mView.onLoadListSuccess(marathonListBean.getList());
                            }
                        }else {
                            mView.onLoadListFailed(dataBeanHttpResult.getMessage());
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
