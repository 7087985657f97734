/*
 * Callbacks reporting a RongIM connection's outcome: success with a user id, an error code, or a
 * rejected token.
 */
package com.cyveren.running.common.core.runim.interfaces;

import io.rong.imlib.RongIMClient;

/**
 * 融云服务连接回调
 */
public interface OnRongIMConnectListener {
    public void onConnectSuccess(String uid);

    public void onError(RongIMClient.ErrorCode errorCode);

    public void onTokenIncorrect();
}
