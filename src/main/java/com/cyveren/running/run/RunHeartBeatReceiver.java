/*
 * Handles heartbeat broadcasts. While the application holds the run service, it passes the beat to
 * that service and sends the next heartbeat. Otherwise it starts the run through
 * ZMainService.startRun.
 */
package com.cyveren.running.run;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.heartbeat.HeartBeatHelper;
import com.cyveren.running.run.local.core.ZMainService;

import android.util.Log;

/**
 * 用来接收心跳广播
 */
public class RunHeartBeatReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RunHeartBeatReceiver", "收到心跳");
        if(RunningApplication.getInstance().getmRunDamonService() != null){
            RunningApplication.getInstance().getmRunDamonService().onHeartBeat();
            HeartBeatHelper.sendHeartBeat(context);
        }else {
            ZMainService.startRun(context, 0, "", "", null);
        }
    }
}
