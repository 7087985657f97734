/*
 * Single-method callback that is handed one string per call.
 */
package io.rong.imkit;

public interface RongIMReceiveObserver {
    void onReceiveMsg(String str);
}
