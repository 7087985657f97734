/*
 * Drives four requests for the main screen: the newest app version, ranked races, a message count
 * and a run count. Each method checks for a view, shows loading, and subscribes to the matching
 * MainModel call after RxScheduler.Flo_io_main() and bindAutoDispose(). A code of 1 in the
 * BaseObjectBean envelope means success and hides loading. Other codes report the server message
 * to a matching failure callback. Errors go to onError, then hideLoading, and for the version and
 * race requests the error message also goes to the failure callback.
 */
package com.cyveren.running.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.GetRankRaceBean;
import com.cyveren.running.bean.MessageCount;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.bean.UpdateVersionNewBean;
import com.cyveren.running.contract.MainContract;
import com.cyveren.running.model.MainModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * Created in the constructor and used by all four request methods.
     */
    private MainContract.Model model;

    Context context;

    public MainPresenter(Context context) {
        model = new MainModel();
        this.context = context;
    }

    @Override
    public void getNewVersion() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // On code 1 the UpdateVersionNewBean goes to onGetVersionNewSuccess and loading is hidden.
        // Other codes call only onGetVersionNewFailed with the server message.
        model.getNewVersion()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdateVersionNewBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdateVersionNewBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onGetVersionNewSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onGetVersionNewFailed(baseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On an error the view receives two calls: onError with the Throwable,
                        // then onGetVersionNewFailed with its message. Both run, so the view must
                        // handle the pair.
                        mView.onError(throwable);
                        mView.hideLoading();
                        mView.onGetVersionNewFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRankRaceV1() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The reply is a list of GetRankRaceBean; a non-null list counts as success only when the
        // code is also 1.
        model.getRankRaceV1().compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<GetRankRaceBean>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<GetRankRaceBean>> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            // A code-1 reply with null data is treated as a failure and reports
                            // getMessage(), but it still hides loading, unlike the outer non-1
                            // branch.
                            if (baseObjectBean.getData() != null) {
                                mView.onGetRanRaceSuccessV1(baseObjectBean.getData());
                            } else {
                                mView.onGetRanRaceFailedV1(baseObjectBean.getMessage());
                            }
                            mView.hideLoading();
                        } else {
                            mView.onGetRanRaceFailedV1(baseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                        // As in getNewVersion, an error produces onError and also a failure
                        // callback carrying the Throwable's message.
                        mView.onGetRanRaceFailedV1(throwable.getMessage());
                    }
                });
    }

    @Override
    public void messageCount() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Code 1 delivers the MessageCount and hides loading; other codes call only
        // onGetMessageCountFailed. Errors go to onError followed by hideLoading, with no failure
        // callback.
        model.messageCount()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MessageCount>>() {
                    @Override
                    public void accept(BaseObjectBean<MessageCount> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onGetMessageCountSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onGetMessageCountFailed(baseObjectBean.getMessage());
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
    public void runCount() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Handled like messageCount: code 1 passes the RunCount and hides loading, other codes
        // report the message through onGetRunCountFailed, and errors go to onError and
        // hideLoading.
        model.runCount()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunCount>>() {
                    @Override
                    public void accept(BaseObjectBean<RunCount> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onGetRunCountSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onGetRunCountFailed(baseObjectBean.getMessage());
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

    AMapLocationClient mLocClient;
}
