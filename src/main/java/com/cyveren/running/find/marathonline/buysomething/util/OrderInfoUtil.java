package com.cyveren.running.find.marathonline.buysomething.util;

import android.util.Base64;

import com.cyveren.running.common.constants.URLConstants;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds and signs the order text the Alipay SDK's pay call takes (mobile.securitypay.pay form:
 * key="value" pairs joined by &amp;).
 */
public class OrderInfoUtil {
    /**
     * Merchant partner id and seller account; the app ships none.
     */
    public static final String PARTNER = "";
    public static final String SELLER = "";

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * Orders without their own notify URL are reported to the marathon order notify address.
     */
    public static String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
        return buildOrderInfo(subject, body, price, outTradeNo, URLConstants.BASE_URL + URLConstants.MARATHON_PAY_NOTIFY_URL);
    }

    /**
     * @param price total in yuan, e.g. "12.5"
     */
    public static String buildOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(PARTNER).append("\"");
        orderInfo.append("&seller_id=\"").append(SELLER).append("\"");
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(body).append("\"");
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        orderInfo.append("&notify_url=\"").append(notifyUrl).append("\"");
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        // The order closes if it is not paid within 30 minutes.
        orderInfo.append("&it_b_pay=\"30m\"");
        orderInfo.append("&return_url=\"m.alipay.com\"");
        return orderInfo.toString();
    }

    /**
     * Signs content with SHA1withRSA using a Base64 PKCS#8 private key and returns the Base64
     * signature. An empty or unusable key gives "", an order Alipay will refuse.
     */
    public static String sign(String content, String privateKey) {
        if (privateKey == null || privateKey.length() == 0) {
            return "";
        }
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encodeToString(signed, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
