/*
 * Bridges WeChat Pay into a listener callback. The constructor sets up the payment API and a
 * broadcast receiver, and onWxPay sends a prepared PayReq. The outcome comes back as a
 * "pay_result" broadcast, which the receiver turns into success, cancel or error calls. Callers
 * register the receiver on an Activity before paying and unregister it when done.
 */
package com.cyveren.running.common.core.pays;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WxPayManager {
    public static class WXPayBroadCastReceiver extends BroadcastReceiver {
        /**
         * Held weakly so the registered receiver does not keep the manager alive; once the manager
         * is collected, broadcasts are ignored.
         */
        public WeakReference<WxPayManager> mManger = null;

        public WXPayBroadCastReceiver(WxPayManager wxPayManager) {
            mManger = new WeakReference<WxPayManager>(wxPayManager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action) || mManger == null || mManger.get() == null) {
                return;
            }
            WxPayManager prepayManager = mManger.get();
            if (action.equals("pay_result")) {
                // 0 means the payment succeeded, anything else is treated as cancelled
                int code = intent.getIntExtra("data", -10);
                if (prepayManager != null) {
                    if (code == 0) {
                        prepayManager.mPrePayListener.onWxPaySuccess();
                    } else {
                        prepayManager.mPrePayListener.onWxPayCancle();
                    }
                }
            } else {
                prepayManager.mPrePayListener.onWxPayErro();
            }
        }
    }

    protected onWxPayResultListener mPrePayListener;
    private WXPayBroadCastReceiver mWXPayReceiver = null;
    private IWXAPI mWxApi;

    public WxPayManager(Context context,onWxPayResultListener prepayResult) {
        mWXPayReceiver = new WXPayBroadCastReceiver(this);
        mWxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        mPrePayListener = prepayResult;
        // The receiver and API are set up before this check, so a null listener throws only after
        // that work is done.
        if (mPrePayListener == null) throw new RuntimeException("必须设置支付回调通知！！！");
    }


    public void regist(Activity activity) {
        if (activity != null && mWXPayReceiver != null) {
            IntentFilter filter = new IntentFilter("pay_result");
            activity.registerReceiver(mWXPayReceiver, filter);
        }
    }

    public void unRegister(Activity activity) {
        if (activity != null && mWXPayReceiver != null) {
            activity.unregisterReceiver(mWXPayReceiver);
        }
        // Cleared even when no Activity is given, so a later regist call does nothing and a new
        // manager is needed to listen again.
        mWXPayReceiver = null;
    }


    public interface onWxPayResultListener {
        void onWxPaySuccess();
        void onWxPayCancle();
        void onWxPayErro();
    }

    public void onWxPay(com.tencent.mm.opensdk.modelpay.PayReq req) {
        // The app is registered again before every request, not only in the constructor.
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        mWxApi.sendReq(req);
    }
}
