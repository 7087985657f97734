package com.cyveren.running.common.system;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells whether the phone runs Xiaomi's MIUI, whose background limits need their own settings.
 */
public class MiuiUtils {

    /** True when the MIUI version property is set, or the maker is Xiaomi. */
    public static boolean isMiui() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(version)) {
                return true;
            }
        } catch (Exception ignored) {
            // not readable here: fall back to the maker
        }
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
