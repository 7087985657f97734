// Stand-in for the Aliyun OSS Android SDK's ServiceException (plain stand-in): never raised, as no server answers.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
