/*
 * Carries one set of temporary upload credentials as four plain strings, each with a getter and
 * setter; nothing here checks, parses or expires them, so Expiration stays the raw text it arrived
 * as.
 */
package com.cyveren.running.common.core;

import java.io.Serializable;

/**
 * Temporary (STS) credentials for uploading to the object store, as the server's
 * "credentials" JSON gives them.
 */
public class TokenModel implements Serializable {
    /**
     * The capitalised field names match the JSON keys exactly; a parser that maps keys to fields
     * by name would leave a renamed field null.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
