package com.cyveren.running.verificationcode.model;

import java.io.Serializable;

/**
 * A slider puzzle from the captcha service: the background with its hole and the piece that fits
 * it (both Base64 PNG), the token of this puzzle, and the key answers are encrypted with (empty for
 * none).
 */
public class CaptchaGetIt implements Serializable {
    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
