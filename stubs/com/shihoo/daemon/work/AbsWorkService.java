// Stand-in for the shihoo daemon library's AbsWorkService: a service that runs a piece of work. The
// subclass says whether the work should run and is running; the base starts it when the service is
// started or bound and when the "start work" broadcast arrives, and tells the subclass when it is
// killed.
package com.shihoo.daemon.work;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.shihoo.daemon.DaemonEnv;

public abstract class AbsWorkService extends Service {

    private final BroadcastReceiver mStartWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    /** Whether the work should run now. */
    public abstract Boolean needStartWorkService();

    public abstract void startWork();

    public abstract void stopWork();

    /** Whether the work is running; null when unknown. */
    public abstract Boolean isWorkRunning();

    public abstract IBinder onBindService(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(DaemonEnv.ACTION_START_WORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mStartWorkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mStartWorkReceiver, filter);
        }
    }

    protected int onStart() {
        Boolean need = needStartWorkService();
        if (Boolean.TRUE.equals(need)) {
            Boolean running = isWorkRunning();
            if (!Boolean.TRUE.equals(running)) {
                startWork();
            }
        } else {
            stopWork();
        }
        return START_STICKY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart();
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart();
        return onBindService(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mStartWorkReceiver);
        onServiceKilled();
        super.onDestroy();
    }
}
