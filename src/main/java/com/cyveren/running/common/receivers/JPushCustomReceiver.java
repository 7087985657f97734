/*
 * Handles broadcasts from the JPush push SDK and from notifications this receiver posts itself.
 * parsePushMessage turns a custom message whose extra JSON has type 1 into a system notification.
 * Tapping that notification sends a broadcast back here carrying the message body. That broadcast,
 * like a tapped SDK notification, is resolved through JumpRouter into a screen jump, using the
 * login route whenever the user is not logged in. All other SDK actions are ignored.
 */
package com.cyveren.running.common.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cyveren.running.R;
import com.cyveren.running.common.router.jump.JumpRouter;
import com.cyveren.running.common.router.jump.JumpTarget;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushCustomReceiver extends BroadcastReceiver {
    private static final String TAG = JPushCustomReceiver.class.getSimpleName();

    /**
     * 解析自定义消息，返回一个数组：标题(index=0)、副标题(index=1)、消息内容(index=2)、类型(index=3)
     * 没有消息内容时返回 null
     */

    private static String[] parsePushMessage(Bundle bundle) {
        // Slot 3 is filled only when the extra JSON parses, so an absent extra or invalid JSON
        // leaves it null, and onReceive then posts no notification.
        String[] result = new String[4];
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        if (message == null) {
            return null;
        }
        result[2] = message;
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(extra)) {
            //没有附加参数时使用默认标题
            result[0] = "跑跑";
            result[1] = "你收到一条消息";
        } else {
            try {
                JSONObject json = new JSONObject(extra);
                // optString and optInt return an empty string or 0 for missing keys. A missing
                // type therefore becomes "0", and a missing title or subtitle leaves that slot
                // null, because the default texts apply only when the extra is empty.
                String title = json.optString("t");
                String subTitle = json.optString("st");
                int level = json.optInt("type");
                if (!TextUtils.isEmpty(title)) {
                    result[0] = title;
                }
                if (!TextUtils.isEmpty(subTitle)) {
                    result[1] = subTitle;
                }
                result[3] = String.valueOf(level);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // A broadcast without an action is dropped before any extras are read.
        if(TextUtils.isEmpty(action)){
            return;
        }
        if (TextUtils.equals(action, "cn.jpush.android.intent.REGISTRATION")) {
            //注册回调，无需处理

        } else if (TextUtils.equals(action, "cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            //消息到达
            String[] result = parsePushMessage(bundle);
            // Only type 1 produces a notification. For example, an extra of {"type":1,"t":"Hi"}
            // gives title Hi, a null subtitle and a notification, while type 2 is dropped.
            if (result != null && TextUtils.equals("1",result[3])) {
                //点击通知时交给本接收器处理
                Bundle custom = new Bundle();
                custom.putString("data", result[2]);
                // The tap intent targets this receiver explicitly and carries the message body
                // under data, which the last branch below handles.
                Intent taskIntent = new Intent(RunningApplication.getInstance(), JPushCustomReceiver.class);
                taskIntent.setAction("pao_custom_notify_click");
                taskIntent.putExtras(custom);
                // The millisecond clock cast to int serves as both the notification id and the
                // PendingIntent request code. Each notification therefore gets its own
                // PendingIntent and extras instead of replacing an earlier one, and FLAG_ONE_SHOT
                // lets that intent fire once.
                int notifyId = (int) System.currentTimeMillis();
                PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, taskIntent, PendingIntent.FLAG_ONE_SHOT);
                Uri ringUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_logo)
                        .setContentTitle(result[0])
                        .setContentText(result[1])
                        .setSound(ringUrl)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);
                NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notifyManager.notify(notifyId, builder.build());
            }
        } else if (TextUtils.equals(action, "cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
            //通知到达，无需处理
        } else if (TextUtils.equals(action, "cn.jpush.android.intent.NOTIFICATION_OPENED")) {
            //用户点击通知
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject json = new JSONObject(extra);
                    if (json != null) {
                        // The c field is a path appended to a fixed scheme and host prefix,
                        // whereas the self-posted click below uses its data string as the whole
                        // route.
                        String url = json.optString("c");
                        if (!TextUtils.isEmpty(url)) {
                            String finalUrl = "paopao://garvira.com/" + url;
                            // When the user is not logged in, any destination is replaced with the
                            // login route.
                            if (!UserManager.isLoggedIn()) {
                                finalUrl = "paopao://garvira.com/login";
                            }
                            JumpTarget target = JumpRouter.getInstance().parse(finalUrl);
                            // When parse yields null, no jump happens.
                            if (target != null) {
                                target.jump(context, 2);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (TextUtils.equals(action, "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK")) {
            //富媒体回调，无需处理
        } else if (TextUtils.equals(action, "cn.jpush.android.intent.CONNECTION")) {
            //连接状态改变，无需处理

        } else if (TextUtils.equals(action, "pao_custom_notify_click")) {
            // The message body itself is parsed as a full route, with no prefix added.
            String data = bundle.getString("data");
            if (!TextUtils.isEmpty(data)) {
                String url = data;
                if (!UserManager.isLoggedIn()) {
                    url = "paopao://garvira.com/login";
                }
                JumpTarget target = JumpRouter.getInstance().parse(url);
                if (target != null) {
                    target.jump(context, 2);
                }
            }
        }
    }

}
