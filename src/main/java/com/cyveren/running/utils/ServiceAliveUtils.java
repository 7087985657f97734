/*
 * Tells whether a service with a given fully qualified class name is currently running, by
 * scanning the system's list of running services.
 */
package com.cyveren.running.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.cyveren.running.common.core.RunningApplication;

import java.util.List;

public class ServiceAliveUtils {
    /**
     * 功能描述: 查看服务是否存活 <br>
     * 参数: [serviceClassName] 服务类名 <br>
     * 返回值: true-服务存活 false-服务退出了 <br>
     */
    public static boolean isServiceAlive(String serviceClassName) {
        ActivityManager am = (ActivityManager) RunningApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // If the activity manager cannot be obtained, the service is reported as alive.
        if (am == null){
            return true;
        }
        // Integer.MAX_VALUE asks for every running service. The loop keeps going after a match and
        // returns true if any entry's class name matches exactly.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(Integer.MAX_VALUE);
        boolean isService = false;
        for (ActivityManager.RunningServiceInfo serviceInfo:
                runningServiceInfos) {
            if (serviceClassName.equals(serviceInfo.service.getClassName())){
                isService = true;
            }
        }
        return isService;
    }

}
