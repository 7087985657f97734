/*
 * Keeps at most one static dialog. show first dismisses the current one, then builds a spinner and
 * an optional message in code and remembers the new dialog. dismiss closes it and forgets it. Both
 * methods lock on the class.
 */
package com.openeyes.base.wiget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time: a spinner with a line of text over the activity. show replaces a
 * dialog still up; dismiss takes it down.
 */
public final class LoadingDialog {
    private static Dialog sDialog;

    private LoadingDialog() {
    }

    public static synchronized void show(Activity activity, String message, boolean cancelable) {
        dismiss();
        // The old dialog is already gone at this point, so a call with a null or finishing
        // activity acts as a plain dismiss.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels for this screen's density. The message line gets half of it as
        // its top spacing.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setText(message);
            text.setPadding(0, padding / 2, 0, 0);
            content.addView(text);
        }
        dialog.setContentView(content);
        // The transparent window background leaves only the translucent dark content box visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // A touch outside never closes the dialog. The back key closes it only when it is
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    public static synchronized void dismiss() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window's activity is already gone.
            }
            // This is cleared even when dismissing threw, so a dialog whose window is gone isn't
            // dismissed again.
            sDialog = null;
        }
    }
}
