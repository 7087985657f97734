/*
 * Downloads an update APK from a URL kept in preferences, shows progress in a custom notification
 * and opens the package installer when done. onCreate picks the folder (app-specific Downloads on
 * Android 10+ when the app targets above API 28, otherwise an update folder on shared storage),
 * registers the cancel receiver, builds the notification and starts a download thread. That thread
 * posts message 1 (percent) and 2 (finished) to the main-thread handler. The notification's cancel
 * button broadcasts "canceled", setting the flag the download loop polls.
 */
package com.cyveren.running.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.cyveren.running.R;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装数据
 */
@SuppressLint("HandlerLeak")
public class UpdateService extends Service{
    /**
     * Replaced in onCreate by the URL stored in preferences before any download starts.
     */
    public String appurl = "http://download.example/apk/update.apk";
    private String apkPath,apkName;
    private NotificationManager manager;
    private Notification notification;
    /**
     * Set by the cancel receiver on the main thread and read by the download thread, hence
     * volatile; the loop also sets it when the stream ends.
     */
    private volatile boolean canceled = false;
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the extra equals "canceled"; the download thread sees the flag at its
            // next loop check.
            String str = intent.getStringExtra("canceled");
            if("canceled".equals(str)){
                canceled=true;
                manager.cancel(0);
                stopSelf();
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();
        appurl=SharedPreferenceUtils.getAppDownLoadUrl(this);
        // Android 10+ with a target above 28 uses the app-specific Downloads folder, which needs
        // no storage permission; otherwise shared storage must be mounted, and if neither holds
        // nothing is downloaded.
        if(Build.VERSION.SDK_INT>28&&getApplicationContext().getApplicationInfo().targetSdkVersion>28){
            apkPath= RunningApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            apkName="paopao.apk";
            registerBroader();
            setUpNotifiction();
            new Thread(new DownApkRunnable()).start();
        }else if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
            File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/update");
            if (!destDir.exists()) {
                // mkdir creates only the last folder, which is enough because the storage root
                // already exists.
                destDir.mkdir();
            }
            apkPath=destDir.getAbsolutePath();
            apkName="paopao.apk";
            registerBroader();
            setUpNotifiction();
            new Thread(new DownApkRunnable()).start();
        }

    }

    //更新通知布局
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setUpNotifiction() {
        manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher,"开始下载",when);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "default" is created on Android 8.0+ with sound turned off; older versions
            // use the channel-less builder.
            NotificationChannel channel = new NotificationChannel("default", "APP更新", NotificationManager.IMPORTANCE_DEFAULT);//id和name均为自己写的字符串
            channel.setLightColor(0xff00ff00);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, "default");
        }else{
            builder = new Notification.Builder(this);
        }
        RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.notify_update_layout);//相当于父布局
        contentView.setTextViewText(R.id.name_update,"跑跑正在下载中");
        Intent intent = new Intent("canceled");//广播
        intent.putExtra("canceled","canceled");
        // The cancel button sends the "canceled" broadcast with a matching extra for receiver;
        // FLAG_UPDATE_CURRENT refreshes the extra if this PendingIntent already exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.cancle,pendingIntent);//给layout上面的button添加点击事件
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setCustomContentView(contentView);

        Intent tent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, tent, PendingIntent.FLAG_UPDATE_CURRENT);
        //点击跳转activity
        builder.setContentIntent(pi);

        builder.setPriority(Notification.PRIORITY_MAX);//设置此通知优先级比较高
        builder.setOnlyAlertOnce(true);
        // The kept notification's contentView is what the handler edits for progress; notify posts
        // a separately built copy under id 0, which the handler's later notify(0, notification)
        // replaces.
        notification = builder.build();
        manager.notify(0,builder.build());

    }

    //注册广播
    public void registerBroader() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("canceled");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class DownApkRunnable implements Runnable{
        @Override
        public void run() {
            downloadApk();
        }
    }

    /**
     * Last percentage sent to the handler; a message goes out only when progress rises by at least
     * 1, so about 100 at most per download.
     */
    private int lastProgress = 0;
    private void downloadApk() {
        URL url;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            url = new URL(appurl);
            // 创建连接
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // 获取文件大小
            int length=conn.getContentLength();
            // 创建输入流
            is = conn.getInputStream();
            // Recreates the folder in case it was removed after onCreate.
            File file = new File(apkPath);
            if (!file.exists()) {
                file.mkdir();
            }
            File apkFile = new File(apkPath, apkName);
            fos = new FileOutputStream(apkFile);
            int count = 0;// 记录下载的总量
            byte buf[] = new byte[1024];// 指的是输入流每次的读取量
            int progress=0;
            do {
                int numread = is.read(buf);
                count += numread;
                // E.g. 512000 of 1024000 bytes gives (int)(0.5 * 100) = 50; when getContentLength
                // returns -1 for an unknown length, progress stays negative and no progress
                // message is sent.
                progress = (int) (((float) count / length) * 100);//now is progress
                //先声明一个Message，用来存储需要发送的消息

                if (progress >= lastProgress+1) {
                    lastProgress = progress;
                    Message m = new Message();
                    //消息的标识
                    m.what = 1;
                    m.arg1= lastProgress;
                    LogUtils.d("prog",""+progress);
                    handler.sendMessage(m);//用Handler来更新UI
                }
                // read returns -1 at end of stream; that pass sends message 2 and leaves the loop
                // before writing, and setting canceled keeps the loop from running again.
                if (numread <= 0) {
                    //下载完成
                    handler.sendEmptyMessage(2);
                    canceled=true;
                    break;
                }
                // 写入文件
                fos.write(buf, 0, numread);
            } while (!canceled);
            // 断开数据流
            is.close();
            fos.close();

        } catch (IOException e) {
            // A network or file error deletes the partial APK so installApk never opens it,
            // removes the notification and stops the service.
            e.toString();
            e.printStackTrace();
            new File(apkPath, apkName).delete();
            manager.cancel(0);
            stopSelf();
        } finally {
            // These closes cover the error path, where the closes inside the try were skipped.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // 设置handler用于接收消息

    Handler handler = new Handler() {
        // Runs on the main thread, where the service and this field were created; message 1
        // carries the percentage in arg1 and message 2 marks completion.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int process = msg.arg1;
                    // Below 100 the text, progress bar and a "progress" broadcast with extra "pro"
                    // are updated; a value of 100 calls stopSelf instead.
                    if(process<100){
                        RemoteViews contentview = notification.contentView;
                        contentview.setTextViewText(R.id.tv_progress, process + "%");
                        contentview.setProgressBar(R.id.progressbar, 100, process, false);
                        Intent intent = new Intent();
                        intent.setAction("progress");
                        intent.putExtra("pro", process);
                        sendBroadcast(intent);
                    }else{
                        stopSelf();
                    }
                    // Reposts the edited notification under id 0 so the new progress shows.
                    manager.notify(0, notification);
                    break;
                case 2:
                    manager.cancel(0);//下载完成，不再显示通知
                    installApk();
                    break;
            }
        }
    };

    private void installApk() {
        File file = new File(apkPath, apkName);
        Log.e("apk路径",file.toString()+"");
        // Returns quietly if the file is missing, e.g. after an error deleted it.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;


        //判断android中的版本是否大于 7.0 android 7.0 的文件访问权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//申明读取权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            /**
             * 参数一：上下文
             * 参数二：包名+.provider
             * 参数三：共享的文件
             * 返回值：转换后的共享路径
             */
            data = FileProvider.getUriForFile(getApplicationContext(), "com.cyveren.running.provider", file);
        }
        else{
            data = Uri.fromFile(file);
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, which happens when onCreate found no usable storage.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
