// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's CommonProgressDialog (plain stand-in):
// a spinner dialog while verification runs.
package com.mob.secverify.ui.component;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        try {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
