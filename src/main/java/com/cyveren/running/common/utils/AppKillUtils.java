package com.cyveren.running.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Frees memory for the run by ending other apps' background processes, so the system is less
 * likely to kill this app while it records. Needs the KILL_BACKGROUND_PROCESSES permission.
 */
public final class AppKillUtils {

    private AppKillUtils() {
    }

    public static void killBackgroundApps(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String own = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (!own.equals(pkg)) {
                    manager.killBackgroundProcesses(pkg);
                }
            }
        }
    }
}
