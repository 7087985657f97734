/*
 * Builds, shows and returns an AlertDialog in one call; the shorter form passes an empty title,
 * which leaves the title out.
 */
package com.cyveren.running.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The plain ask-the-user dialog: a message with one or two buttons. An empty button text leaves
 * that button out.
 */
public class DialogUtils {

    public static AlertDialog showToastDialog(Context context, String message, String positive, String negative,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener) {
        return showToastDialog(context, "", message, positive, negative, positiveListener, negativeListener);
    }

    public static AlertDialog showToastDialog(Context context, String title, String message, String positive,
                                              String negative, DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener) {
        // Not cancelable: back and outside taps do not close it, so it closes through a button or
        // through the caller dismissing the returned dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positive)) {
            // A null listener still gives a button, which closes the dialog with no other action.
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        // Shown before it is returned, so the caller gets a dialog already on screen.
        dialog.show();
        return dialog;
    }
}
