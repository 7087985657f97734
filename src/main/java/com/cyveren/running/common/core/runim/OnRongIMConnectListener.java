/*
 * Callbacks for the result of a Rong IM connect: success with the user id, a rejected token, or an
 * error code.
 */
package com.cyveren.running.common.core.runim;

import io.rong.imlib.RongIMClient;

public interface OnRongIMConnectListener {
    public void onConnectSuccess(String userId);

    public void onTokenIncorrect();

    public void onError(RongIMClient.ErrorCode errorCode);
}
