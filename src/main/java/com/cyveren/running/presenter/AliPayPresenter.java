/*
 * Starts a payment through AliPayModel and reports the result to the view, hiding loading when a
 * result or an error arrives.
 */
package com.cyveren.running.presenter;

import android.app.Activity;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.AliPayContract;
import com.cyveren.running.entities.AlipayParamsBean;
import com.cyveren.running.entities.PayResult;
import com.cyveren.running.model.AliPayModel;

import io.reactivex.functions.Consumer;

public class AliPayPresenter extends BasePresenter<AliPayContract.View> implements AliPayContract.Presenter {
    private AliPayContract.Model model;

    {
        model = new AliPayModel();
    }

    @Override
    public void invokePay(AlipayParamsBean params, Activity context) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // This stream is neither passed through RxScheduler nor bound to the view, so the
        // callbacks run on whatever scheduler the model's stream uses.
        model.invokePay(params, context).subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult result) throws Exception {
                        // The view may have detached by the time the payment finishes, so a null
                        // view ends here.
                        if (mView == null){
                            return;
                        }
                        mView.hideLoading();
                        // A null result hides loading but reports nothing.
                        if (result == null){
                            return;
                        }
                        mView.onPaySuccess(result);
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
