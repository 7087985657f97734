package com.cyveren.running.dynamiclist.listener;

/**
 * Asked to hide or show the top bar while a list scrolls.
 */
public interface BarControllerListener {
    void onHideBar();

    void onShowBar();
}
