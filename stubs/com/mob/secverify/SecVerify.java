// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's SecVerify (plain stand-in, no operator server):
// one-tap sign-in is not available here, so verify() answers onFailure on the main thread.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    private static UiSettings uiSettings;

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void verify(final VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(6119140, "one-tap sign-in is not available"));
            }
        });
    }

    /** No sign-in page is ever shown, so there is nothing to close. */
    public static void finishOAuthPage() {
    }
}
