/*
 * Drives a run result screen: it reads locally saved run records, uploads a screenshot file, sends
 * a map picture for a run, and fetches one run record's detail. loadData subscribes with explicit
 * io and main-thread schedulers and checks the view inside its callbacks. uploadFile uses a
 * Retrofit Callback instead of a stream and checks mView for null before each view call.
 * runningUpdate and getRun follow the shared pattern: attached-view check, loading,
 * RxScheduler.Flo_io_main, the AutoDispose binding and code 1 for success. uploadFile does not use
 * needUpdateRunData itself; it hands it back to the view with the url.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.RunUpdateBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.ResultContact;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.model.ResultModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.run.SavedData;
import com.cyveren.running.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultPresenter extends BasePresenter<ResultContact.View> implements ResultContact.Presenter {

    private ResultContact.Model model = new ResultModel();

    @Override
    public void loadData() {
        // There is no attached-view check before the request and no AutoDispose binding, so the
        // load runs even without a view; each callback checks attachment before touching mView.
        model.loadData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SavedData>() {
                    @Override
                    public void accept(SavedData savedData) {
                        if (!isViewAttached()) {
                            return;
                        }
                        List<RunRecordData> recordDataList = savedData.getRunRecordDataList();
                        // The last element of the saved list is the one shown: with three records,
                        // index 2 is passed. An empty list leads to onLoadDataFailed.
                        if (savedData != null && recordDataList.size() > 0) {
                            mView.onLoadDataSuccess(recordDataList.get(recordDataList.size()-1));

                        } else {
                            mView.onLoadDataFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors call onLoadDataFailed rather than onError, so the view sees the
                        // same outcome as an empty list.
                        if (isViewAttached()) {
                            mView.onLoadDataFailed();
                        }
                    }
                });
    }

    @Override
    public void uploadFile(final String filePath, final boolean needUpdateRunData) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // enqueue runs the call asynchronously, and this Callback is not tied to the view's
        // lifecycle, which is why every view call below first checks mView.
        model.uploadFile(filePath).enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {
            @Override
            public void onResponse(Call<BaseObjectBean<UploadFileBean>> call, Response<BaseObjectBean<UploadFileBean>> response) {
                // The upload is reported as failed in three cases, an unsuccessful HTTP response
                // or missing body, a body whose code is not 1, or a transport failure in
                // onFailure, and each ends in onUploadImageFailed.
                if (response.isSuccessful() && response.body() != null) {
                    //handle success
                    if (response.body().getCode() == 1) {
                        String url = response.body().getData().getUrl();
                        LogUtils.d("myurl:截图返回信息" + url);
                        if (mView != null) {
                            mView.onUploadImageSuccess(url, needUpdateRunData);
                        }
                    } else {
                        if (mView != null) {
                            mView.onUploadImageFailed();

                        }
                    }
                } else if (mView != null) {
                    mView.onUploadImageFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseObjectBean<UploadFileBean>> call, Throwable t) {
                if (mView != null) {
                    mView.onUploadImageFailed();
                }
                t.printStackTrace();
            }
        });
    }

    @Override
    public void runningUpdate(String runId, String mapPicture) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.runningUpdate(runId, mapPicture)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunUpdateBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunUpdateBean> bean) throws Exception {
                        // A success passes an empty string to onUpdateRunSuccess instead of data
                        // from the RunUpdateBean; a non-1 code calls onUploadImageFailed, the same
                        // callback a failed upload uses.
                        if (bean.getCode() == 1) {
                            mView.onUpdateRunSuccess("");
                            mView.hideLoading();
                        } else {
                            mView.onUploadImageFailed();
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
    public void getRun(String recordId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getRun(recordId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunRecordItemBean> listBodyBean) throws Exception {
                        if (listBodyBean.getCode() == 1) {
                            RunRecordItemBean data = listBodyBean.getData();
                            mView.onGetRunDetailSuccess(data);
                        } else {
                            mView.onGetRunDetailFailed(listBodyBean.getMessage());
                        }
                        // hideLoading follows both branches here, so a non-1 code clears the
                        // indicator too.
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
