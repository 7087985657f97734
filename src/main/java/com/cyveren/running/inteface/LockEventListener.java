/*
 * Contract of two no-argument callbacks, lockOn and lockOff.
 */
package com.cyveren.running.inteface;

public interface LockEventListener {
    public void lockOn();

    public void lockOff();
}
