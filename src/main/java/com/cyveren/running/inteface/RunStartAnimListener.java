/*
 * Callback contract with a single no-argument method, OnAnimComplete.
 */
package com.cyveren.running.inteface;

public interface RunStartAnimListener {
    void OnAnimComplete();
}
