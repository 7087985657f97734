/*
 * Checked exception with a fixed message for when the local app version cannot be read.
 */
package com.cyveren.running.home.entity;

public class VersionException extends Exception {
    public VersionException() {
        super("app version get exception,can't get the correct local version");
    }
}
