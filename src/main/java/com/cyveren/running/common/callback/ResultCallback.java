package com.cyveren.running.common.callback;

import com.cyveren.running.common.network.NetCallback;

/**
 * Result of one server request: onSuccess with the parsed data, or onFailed with the server's
 * message (or the network error) when the request did not succeed. The same two results as NetCallback.
 */
public interface ResultCallback<T> extends NetCallback<T> {
}
