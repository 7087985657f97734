// Stand-in for iFlytek MSC's com.iflytek.cloud.ErrorCode: the speech SDK's result codes.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
