// Stand-in for the com.weixin.sdk WeChat wrapper's WxApiFactory (plain stand-in, no WeChat): WeChat is not
// installed here, so the api it makes registers nothing and sends no request (sendReq answers false, and no pay
// result ever comes back: the order stays unpaid).
package com.weixin.sdk.open.api;

import android.content.Context;

import com.weixin.sdk.open.pay.WxPayRequest;

public class WxApiFactory {
    public static IWxApi createWxApi(Context context, final String appId) {
        return new IWxApi() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(WxPayRequest request) {
                return false;
            }
        };
    }
}
