// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's VerifyCallback (plain stand-in, no operator server).
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult result);

    public abstract void onFailure(VerifyException e);

    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
