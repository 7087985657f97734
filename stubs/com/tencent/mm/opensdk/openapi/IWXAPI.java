// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI (plain stand-in, no WeChat).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** False when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);
}
