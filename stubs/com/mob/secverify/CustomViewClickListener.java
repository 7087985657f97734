// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's CustomViewClickListener (plain stand-in).
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}
