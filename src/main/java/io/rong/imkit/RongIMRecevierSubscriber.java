/*
 * Generic single-method callback that receives one value of type T.
 */
package io.rong.imkit;

public interface RongIMRecevierSubscriber<T> {
    void onReceive(T t);
}
