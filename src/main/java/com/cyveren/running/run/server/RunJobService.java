/*
 * Relaunches the run screen when a scheduled job fires and neither run service is found running.
 * onStartJob asks isRunServiceStopped, and only on a true result starts RunActivity with the
 * current route id under the "routeID" extra. Both job callbacks return false, so no work stays
 * pending and no retry is requested after a stop.
 */
package com.cyveren.running.run.server;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.route.RouteProvider;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RunJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (isRunServiceStopped()) {
            String routeId = RouteProvider.getRouteId();
            Intent intent = new Intent(this, RunActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("routeID", routeId);
            intent.putExtras(mBundle);
            // A service context has no task of its own, so the activity must be started in a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Reads at most 40 running services and returns false as soon as one of the two run service
     * class names matches. It returns true only when the list is non-empty and has no match; an
     * empty list leaves the result false, so nothing is relaunched. Example: twelve services, none
     * matching, gives true.
     */
    public boolean isRunServiceStopped() {
        boolean isServiceStopped = false;
        //获取ActivityManager
        ActivityManager myManager = (ActivityManager) RunningApplication.getInstance().getSystemService(
                Context.ACTIVITY_SERVICE);
        //获取扫描到的服务数量
        int serviceSize = 40;
        //从系统服务列表中获取指定的正在运行中的服务列表
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = myManager.getRunningServices(serviceSize);
        //遍历获取到的正在运行中的服务列表数据
        if (runningServiceInfoList.size() > 0) {
            for (int i = 0; i < runningServiceInfoList.size(); i++) {
                //获取指定位置服务详情
                String serviceName = runningServiceInfoList.get(i).service.getClassName().toString();
                if (serviceName.equals("com.cyveren.running.run.local.core.ZMainService") ||
                        serviceName.equals("com.cyveren.running.run.server.ZCoreService")) {
                    return false;
                }
            }
            isServiceStopped = true;
        }
        return isServiceStopped;
    }

}
