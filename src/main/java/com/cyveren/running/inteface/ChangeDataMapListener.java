/*
 * Contract of three no-argument callbacks: SwitchData, SwitchMap and SwitchHide.
 */
package com.cyveren.running.inteface;

public interface ChangeDataMapListener {
    void SwitchData();

    void SwitchMap();

    void SwitchHide();
}
