// Stand-in for the com.weixin.sdk WeChat wrapper's IWxApi (plain stand-in, no WeChat).
package com.weixin.sdk.open.api;

import com.weixin.sdk.open.pay.WxPayRequest;

public interface IWxApi {
    boolean registerApp(String appId);

    /** False when the request could not be handed to WeChat. */
    boolean sendReq(WxPayRequest request);
}
