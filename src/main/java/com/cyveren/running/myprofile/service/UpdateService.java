/*
 * Downloads an update APK in the background, shows its progress in a custom notification, and
 * hands the file to the package installer. The work starts in onCreate, and only when external
 * storage is mounted. It registers the cancel receiver, posts the notification and then starts a
 * thread that streams the file into an "update" folder. That thread sends the main-thread Handler
 * a message with what=1 carrying the percent in arg1, and what=2 at end of stream; the Handler
 * redraws the notification or begins installation. The volatile canceled flag is shared by the
 * cancel broadcast and the download loop. saveDir and fileName are set before the thread starts
 * and are read again by installApk.
 */
package com.cyveren.running.myprofile.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.cyveren.running.R;
import com.cyveren.running.myprofile.activity.AboutRunningActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 描述：更新下载服务
 */
@SuppressLint("HandlerLeak")
public class UpdateService extends Service {

    //接收广播后的逻辑操作
    protected BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        // Runs on the main thread when the notification's cancel button fires the "canceled"
        // broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            String isCancel = intent.getStringExtra("canceled");
            // Acts only when the extra equals "canceled", which is what the PendingIntent built in
            // showNotification carries; setting the flag makes the download loop stop after its
            // current chunk.
            if ("canceled".equals(isCancel)) {
                canceled = true;
                notificationManager.cancel(0);
                UpdateService.this.stopSelf();
            }
        }
    };
    /**
     * Volatile because the main thread writes it while the download thread reads it on every loop
     * pass.
     */
    private volatile boolean canceled = false;
    /**
     * Lets onDestroy unregister only when onCreate actually registered, which it skips when
     * storage is not mounted.
     */
    private boolean receiverRegistered = false;
    private String saveDir,fileName;
    /**
     * The last percent sent to the Handler, so at most one message goes out per whole-percent
     * step.
     */
    private int progress = 0;

    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * Built on the main thread, so handleMessage may touch the notification and its RemoteViews
     * safely.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int rate = msg.arg1;
                    // Below 100 the text and bar are updated; at 100 the service stops, but the
                    // notification is still re-posted.
                    if (rate < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_progress, rate + "%");
                        contentView.setProgressBar(R.id.progressbar, 100, rate, false);
                    } else {
                        UpdateService.this.stopSelf();// 下载完毕后停止该服务
                    }
                    // Changes to RemoteViews appear only after notify is called again with the
                    // same id 0.
                    notificationManager.notify(0, notification);
                    break;
                case 2:
                    // The notification is removed before installApk, because installApk may end
                    // the process.
                    notificationManager.cancel(0);
                    installApk();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Must run before the download thread starts, because the Handler and the receiver use
     * notificationManager and notification.
     */
    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher,"开始下载", when);
        RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.notify_update_layout);
        contentView.setTextViewText(R.id.name_update, "跑跑正在下载中");
        //将pendingIntent交给一个广播接收器.在接收器收到广播之后再进行点击后的逻辑操作
        Intent clickIntent = new Intent("canceled");
        clickIntent.putExtra("canceled", "canceled");
        // The action "canceled" matches the filter in registerCancelReceiver; FLAG_UPDATE_CURRENT
        // replaces the extras of any existing PendingIntent with request code 1.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.cancle,pendingIntent);

        notification.contentView = contentView;
        // Tapping the body of the notification opens AboutRunningActivity.
        Intent notificationIntent = new Intent(this, AboutRunningActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notificationManager.notify(0, notification);
    }

    public void registerCancelReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("canceled");
        registerReceiver(cancelReceiver,intentFilter);
        receiverRegistered = true;
    }

    class DownloadRunnable implements Runnable {
        @Override
        public void run() {
            downloadApk();
        }
    }

    /**
     * Runs on the worker thread, reading 1024-byte chunks and writing each one until a read
     * returns zero or less or canceled is set.
     */
    private void downloadApk() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL("http://update.example/apk/app.apk");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            int length = connection.getContentLength();
            is = connection.getInputStream();

            // mkdir creates only the last directory level.
            File file = new File(saveDir);
            if (!file.exists()) {
                file.mkdir();
            }
            File apkFile = new File(saveDir, fileName);
            fos = new FileOutputStream(apkFile);
            int count = 0;
            byte[] buffer = new byte[1024];
            do {
                int numread = is.read(buffer);
                count += numread;
                // For example, with length 2,048,000 and count 524,288, the rate is 25.6, which
                // the int cast truncates to 25.
                int progressRate = (int) (((float) count / length) * 100);
                // 下载进度响应
                if (progressRate >= progress + 1) {
                    progress = progressRate;
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = progressRate;
                    updateHandler.sendMessage(msg);
                }
                // End of stream sends the completion message and sets canceled so that the loop
                // ends.
                if (numread <= 0) {
                    // 下载完成
                    updateHandler.sendEmptyMessage(2);
                    canceled= true;
                    break;
                }
                fos.write(buffer, 0, numread);
            } while (!canceled);
            is.close();
            fos.close();
        } catch (MalformedURLException e) {
            // 处理下载异常
            e.printStackTrace();
        } catch (IOException e) {
            e.toString();
            e.printStackTrace();
            // Posted to the Handler so the toast, the notification removal and stopSelf run on the
            // main thread.
            updateHandler.post(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(0);
                    Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                    UpdateService.this.stopSelf();
                }
            });
        } finally {
            // Closes any stream an exception left open before the closes at the end of the try.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Called from the Handler on completion; returns quietly if the file is missing and deletes it
     * when signatures do not match.
     */
    private void installApk() {
        File apkFile = new File(saveDir, fileName);
        Log.e("apk路径",""+apkFile.toString());
        if (!apkFile.exists()) {
            return;
        }
        if (!hasMatchingSignature(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        startActivity(intent);

        // 启动安装后结束本进程
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * True only if the archive parses with signatures, has this app's package name, and its
     * signature set equals the installed one; order and duplicates are ignored, and an unknown
     * package gives false.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * when service bind with activity ,then call this.
     * if service don't bind with activity ,then don't call this.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/update");
            if (!file.exists()) {
                file.mkdir();
            }
            saveDir = file.getAbsolutePath();
            fileName = "paopao.apk";

            // The receiver and notification are set up before the thread starts, since both are
            // used once downloading begins.
            registerCancelReceiver();//注册广播
            showNotification();
            new Thread(new DownloadRunnable()).start();// 开启下载线程
        } else {
            Toast.makeText(UpdateService.this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only on the mounted-storage path.
        if (receiverRegistered) {
            unregisterReceiver(cancelReceiver);//注销广播
            receiverRegistered = false;
        }
    }
}
