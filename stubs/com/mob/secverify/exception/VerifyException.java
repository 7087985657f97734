// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's VerifyException (plain stand-in).
package com.mob.secverify.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
