package com.cyveren.running.common.callback;

/**
 * Result of one server request: onSuccess with the parsed data, or onFailed with the server's
 * message (or the network error) when the request did not succeed.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailed(String message);
}
