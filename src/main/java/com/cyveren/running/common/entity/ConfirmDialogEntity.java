/*
 * Holds four dialog texts that are fixed once built, since there are no setters; the no-argument
 * constructor leaves all four null.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

/**
 * Texts of a confirm dialog: the two button labels, the message and the title.
 */
public class ConfirmDialogEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cancelText;
    private String ensureText;
    private String message;
    private String title;

    public ConfirmDialogEntity() {
    }

    /**
     * All four are Strings, so callers must keep the order cancel, ensure, message, title; swapped
     * arguments still compile.
     */
    public ConfirmDialogEntity(String cancelText, String ensureText, String message, String title) {
        this.cancelText = cancelText;
        this.ensureText = ensureText;
        this.message = message;
        this.title = title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getEnsureText() {
        return ensureText;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }


}
