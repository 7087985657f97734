/*
 * Four asynchronous device operations, each reporting its outcome to the caller through one
 * DeviceCallBack argument.
 */
package com.cyveren.running.smartdevices;

public interface DeviceManageInterface {
    void unbundling(DeviceCallBack callBack);

    void deviceList(DeviceCallBack callBack);

    void unbundlingSuunto(DeviceCallBack callBack);

    void pushSuunto(DeviceCallBack callBack);
}
