// Stand-in for the Aliyun OSS Android SDK's model.PutObjectResult (plain stand-in): the stored object's ETag (the hex
// MD5 of its bytes) and the HTTP-like status 200.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }

    public int getStatusCode() {
        return 200;
    }
}
