package com.cyveren.running.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the chat screens.
 */
public class ToastUtil {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
