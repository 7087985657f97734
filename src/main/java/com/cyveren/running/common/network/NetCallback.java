package com.cyveren.running.common.network;

/**
 * Result of one request: the parsed answer, or a message saying why it failed.
 */
public interface NetCallback<T> {
    void onSuccess(T response);

    void onFailed(String error);
}
