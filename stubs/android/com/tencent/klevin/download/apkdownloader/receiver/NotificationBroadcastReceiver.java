// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: carries out the notification
// actions (pause, continue, install) for the task named by the "key" extra.
package com.tencent.klevin.download.apkdownloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.engine.DownloadEngine;
import com.tencent.klevin.download.engine.DownloadRequest;
import com.tencent.klevin.download.engine.DownloadTask;
import com.tencent.klevin.download.engine.ITkdDownloader;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("key");
        String action = intent.getAction();
        if (key == null || action == null) return;
        switch (action) {
            case "notification_pause":
                ApkDownloadManager.getInstance().pauseTask(key);
                break;
            case "notification_install":
                ApkDownloadManager.getInstance().installTask(context, key);
                break;
            case "notification_restart":
                ITkdDownloader downloader = DownloadEngine.getDownloader();
                DownloadTask task = downloader == null ? null : downloader.getTask(key);
                if (task != null) {
                    downloader.start(new DownloadRequest.Builder(task.url).setFileName(task.fileName)
                            .setShowNotification(task.showNotification).setFileType(task.fileType).build());
                }
                break;
            default:
                break;
        }
    }
}
