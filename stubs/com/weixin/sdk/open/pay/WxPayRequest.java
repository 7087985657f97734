// Stand-in for the com.weixin.sdk WeChat pay wrapper's WxPayRequest (plain stand-in, no WeChat): a payment
// request's fields.
package com.weixin.sdk.open.pay;

public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
