package com.cyveren.running.common.callback;

/**
 * A ResultCallback whose data is a list.
 */
public interface ListCallback<T> extends ResultCallback<T> {
}
