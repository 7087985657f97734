/*
 * Result callback: onSuccess receives a local path string, and onfailed takes no arguments.
 */
package com.cyveren.running.inteface;

public interface OnScreenShotCallback {
    public void onSuccess(String localPath);

    public void onfailed();
}
