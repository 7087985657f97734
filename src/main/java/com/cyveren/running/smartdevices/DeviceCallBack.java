/*
 * Callback contract for asynchronous device requests: one success, one failure.
 */
package com.cyveren.running.smartdevices;

public interface DeviceCallBack {
    void loadSuccess(Object obj);

    void loadFailed(String msg);
}
