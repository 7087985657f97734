package com.cyveren.running.verificationcode.model;

import java.io.Serializable;
import java.util.List;

/**
 * A word captcha from the captcha service (read by the JSON converter): the picture (Base64 PNG), the words to tap in order,
 * the token of this captcha and the key answers are encrypted with (empty for none).
 */
public class WordCaptchaGetIt implements Serializable {
    private String originalImageBase64;
    private List<String> wordList;
    private String token;
    private String secretKey;
}
