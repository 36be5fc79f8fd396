// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: shows an APK task's progress in a
// notification, with a pause action while downloading and an install action when done.
package com.tencent.klevin.download.apkdownloader.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tencent.klevin.download.engine.DownloadTask;

public class ApkTaskHandler {
    private static final String CHANNEL = "klevin_download";
    private final Context context;
    private final NotificationManager manager;

    public ApkTaskHandler(Context context, DownloadTask task) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    private void show(DownloadTask task, String text, int progress, String action, String actionLabel) {
        if (!task.showNotification) return;
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(task.appName == null ? task.fileName : task.appName)
                .setContentText(text)
                .setOnlyAlertOnce(true);
        if (progress >= 0) b.setProgress(100, progress, false);
        if (action != null) {
            Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("key", task.key);
            PendingIntent pi = PendingIntent.getBroadcast(context, task.notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            b.addAction(0, actionLabel, pi);
            if (progress < 0) b.setContentIntent(pi);
        }
        manager.notify(task.notificationId, b.build());
    }

    public void onStart(DownloadTask task) {
        show(task, "开始下载", task.progress, "notification_pause", "暂停");
    }

    public void onProgress(DownloadTask task) {
        show(task, "已下载 " + task.progress + "%", task.progress, "notification_pause", "暂停");
    }

    public void onPause(DownloadTask task) {
        show(task, "已暂停 " + task.progress + "%", task.progress, "notification_restart", "继续");
    }

    public void onComplete(DownloadTask task) {
        show(task, "下载完成，点击安装", -1, "notification_install", "安装");
    }

    public void onFailed(String message, DownloadTask task) {
        show(task, message, -1, null, null);
    }
}
