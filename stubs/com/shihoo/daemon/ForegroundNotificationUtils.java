// Stand-in for the shihoo daemon library's ForegroundNotificationUtils: puts a service in the foreground
// with a quiet ongoing notification.
package com.shihoo.daemon;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public final class ForegroundNotificationUtils {
    private static final int NOTIFICATION_ID = 13691;
    private static final String CHANNEL_ID = "daemon_foreground";

    private ForegroundNotificationUtils() {
    }

    public static void startForegroundNotification(Service service) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "运行中", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        builder.setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setOngoing(true);
        service.startForeground(NOTIFICATION_ID, builder.build());
    }
}
