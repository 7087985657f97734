/*
 * The three text submissions share one send path: each model call yields a Flowable that send
 * subscribes to on io threads, observes on the main thread, binds to the view through
 * bindAutoDispose, and then routes to the success or failure callback of its kind. The picture
 * upload instead enqueues a Retrofit Call directly. Both paths do nothing when no view is
 * attached, and each outcome that still finds a view hides the loading state it showed.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.SubmitContact;
import com.cyveren.running.model.SubmitModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's advice, feedback and reports, and uploads the picture attached to them.
 */
public class SubmitPresenter extends BasePresenter<SubmitContact.View> implements SubmitContact.Presenter {

    /**
     * Tags which view callbacks send reports to; any value other than ADVICE or FEEDBACK falls
     * through to the report callbacks.
     */
    private static final int ADVICE = 0;
    private static final int FEEDBACK = 1;
    private static final int REPORT = 2;

    private SubmitContact.Model model;

    public SubmitPresenter() {
        model = new SubmitModel();
    }

    @Override
    public void advice(String picture, String content, String category) {
        send(model.advice(picture, content, category), ADVICE);
    }

    @Override
    public void feedback(String picture, String content, String runningId) {
        send(model.feedback(picture, content, runningId), FEEDBACK);
    }

    @Override
    public void reportInfo(String cuid, String content, String picture, int type, int reportType, String param) {
        send(model.reportInfo(cuid, content, picture, type, reportType, param), REPORT);
    }

    private void send(Flowable<BaseObjectBean<String>> request, final int kind) {
        // With no view attached the Flowable is never subscribed, so the request does not run and
        // no loading state is shown.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Thread switching is composed before the view binding, so results land on the main thread
        // and their handling is bound to the view.
        request.compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> bean) throws Exception {
                        mView.hideLoading();
                        // Only code 1 counts as success; any other code goes to the kind's failure
                        // callback along with the server's message.
                        boolean ok = bean.getCode() == 1;
                        String message = bean.getMessage();
                        switch (kind) {
                            case ADVICE:
                                if (ok) mView.onAdviceSuccess(message); else mView.onAdviceFailed(message);
                                break;
                            case FEEDBACK:
                                if (ok) mView.onFeedbackSuccess(message); else mView.onFeedbackFailed(message);
                                break;
                            default:
                                if (ok) mView.onReportSuccess(message); else mView.onReportFailed(message);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // Transport and parsing errors come here and go to onError, not to the
                        // kind's failure callback.
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void uploadFile(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.uploadFile(filePath).enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {
            @Override
            public void onResponse(Call<BaseObjectBean<UploadFileBean>> call, Response<BaseObjectBean<UploadFileBean>> response) {
                // mView is read when the response arrives, so it is checked again here; the
                // earlier attach check does not cover a view that was detached meanwhile.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                BaseObjectBean<UploadFileBean> body = response.body();
                // Success needs a body, code 1 and data; for example, code 1 with null data still
                // counts as a failure and reports the body's message. With no body, the HTTP
                // response's own message is used instead.
                if (body != null && body.getCode() == 1 && body.getData() != null) {
                    mView.onUploadImageSuccess(body.getData().getUrl());
                } else {
                    mView.onUploadImageFailed(body != null ? body.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseObjectBean<UploadFileBean>> call, Throwable t) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onUploadImageFailed(t.getMessage());
                }
            }
        });
    }
}
