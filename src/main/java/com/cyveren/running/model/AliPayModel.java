/*
 * Wraps the Alipay SDK's blocking PayTask.pay in an Observable. Nothing runs until it is
 * subscribed. Then the payment runs on the io scheduler, and the PayResult is delivered on the
 * main thread.
 */
package com.cyveren.running.model;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyveren.running.contract.AliPayContract;
import com.cyveren.running.entities.AlipayParamsBean;
import com.cyveren.running.entities.PayResult;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays the signed order through Alipay, off the main thread, and gives back Alipay's answer.
 */
public class AliPayModel implements AliPayContract.Model {

    @Override
    public Observable<PayResult> invokePay(final AlipayParamsBean alipayParamsBean, final Activity activity) {
        // fromCallable runs call again for each subscription, so every subscriber starts its own
        // payment.
        return Observable.fromCallable(new Callable<PayResult>() {
            @Override
            public PayResult call() {
                String result = new PayTask(activity).pay(alipayParamsBean.getParams(), true);
                // The SDK's raw result string is wrapped as a PayResult.
                return new PayResult(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
