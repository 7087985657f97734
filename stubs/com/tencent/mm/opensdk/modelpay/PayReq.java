// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq (plain stand-in, no WeChat): a
// payment request; no WeChat app is installed here to take it.
package com.tencent.mm.opensdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelbase.BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
