// Stand-in for the Aliyun OSS Android SDK's ClientException (plain stand-in): the upload failed on this side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
