// Stand-in for Alipay's com.alipay.sdk.app.PayTask (plain stand-in, no Alipay server): no payment can be made
// here, so pay() answers at once that the payment was cancelled (resultStatus 6001), leaving the order unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
