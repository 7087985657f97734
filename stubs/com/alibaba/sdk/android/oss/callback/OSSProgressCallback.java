// Stand-in for the Aliyun OSS Android SDK's OSSProgressCallback (plain stand-in).
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
