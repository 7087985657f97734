// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI (plain stand-in, no WeChat).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** False when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer, carried by the intent WeChat opened the app's callback with, to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
