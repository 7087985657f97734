package com.cyveren.running.verificationcode.model;

import java.io.Serializable;

/**
 * The captcha service's verdict on an answer: whether it was right, for the puzzle's token.
 */
public class CaptchaCheckIt implements Serializable {
    private boolean result;
    private String token;

    public boolean isResult() {
        return result;
    }
}
