/*
 * Callback contract whose single method receives one int value.
 */
package com.cyveren.running.inteface;

public interface ButtonEventListener {
    public void actionDown(int value);
}
