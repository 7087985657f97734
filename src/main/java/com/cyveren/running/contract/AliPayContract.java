/*
 * Payment contract: the Model turns an AlipayParamsBean and an Activity into an Observable of
 * PayResult, and the View's single callback receives that PayResult.
 */
package com.cyveren.running.contract;

import android.app.Activity;

import com.cyveren.running.base.BaseView;
import com.cyveren.running.entities.AlipayParamsBean;
import com.cyveren.running.entities.PayResult;

import io.reactivex.Observable;

public interface AliPayContract {

    interface View extends BaseView{

        void onPaySuccess(PayResult payResult);
    }

    interface  Model{
        Observable<PayResult> invokePay(AlipayParamsBean alipayParamsBean, Activity activity);
    }

    interface Presenter{
        void invokePay(AlipayParamsBean alipayParamsBean, Activity activity);
    }

}
