/*
 * Callback for API results: callSuccess receives the data, and callFailed receives an error
 * message.
 */
package com.cyveren.running.net;

public interface ApiCallBack {
    void callSuccess(Object obj);

    void callFailed(String msg);
}
