/*
 * Holds the storage bucket names, base URLs and endpoints, plus one static TokenModel that all
 * callers share. The client configuration and the credential provider are built on demand from
 * these values. setmTokenModel must run before getOssCredentialProvider for a fetched token to be
 * used. Until then the provider is built from an empty default TokenModel.
 */
package com.cyveren.running.common.core;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class OssConfig {
    public static final String OSS_IMG_BUCKET = "paopao-image";
    public static final String OSS_VIDEO_BUCKET = "paopao-video";
    public static final String OSS_BASE_IMAGEURL = "http://image.oss.running-app.example/";
    public static final String OSS_BASE_VIDEOURL = "http://video.oss.running-app.example/";
    public static final String OSS_BASE_IMAGEURL_SPECIAL = "http://image.img.running-app.example/";
    public static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    public static final String IMG_ENDPOINT = "img-cn-beijing.aliyuncs.com";
    /***************************************
     * 访问凭证
     *****************************************/

    private static TokenModel mTokenModel = new TokenModel();


    public static OSSCredentialProvider getOssCredentialProvider() {

        // The key id, secret and security token are copied at the moment of the call. A later
        // setmTokenModel does not change a provider that already exists, so any client built from
        // it has to be rebuilt.
        return new OSSStsTokenCredentialProvider(mTokenModel.getAccessKeyId(), mTokenModel.getAccessKeySecret(), mTokenModel.getSecurityToken());
    }

    /***************************************
     * 客户端配置
     *****************************************/
    public static ClientConfiguration getCofig() {

        // 15 * 1000 ms gives a 15 second connection timeout and a 15 second socket timeout. At
        // most 5 requests run at once, and a failed request is retried up to 2 more times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        return conf;
    }

    /***************************************
     * Endpoint为北京区域
     *****************************************/
    public static String getEndPoint() {
        return OSS_ENDPOINT;
    }

    public static String getOssImgBucket() {
        return OSS_IMG_BUCKET;
    }

    public static String getOssVideoBucket() {
        return OSS_VIDEO_BUCKET;
    }

    /**
     * Replaces the shared token for every later caller.
     */
    public static void setmTokenModel(TokenModel tokenModel) {
        mTokenModel = tokenModel;
    }
}
