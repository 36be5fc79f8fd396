// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: the downloader of the apps ads offer.
package com.tencent.klevin.download.apkdownloader;

import android.content.Context;

import java.util.List;

public interface IApkDownloader {
    void init(Context context, DownloadOptions options);

    void download(ApkDownloadInfo info);

    ApkTaskInfo getTask(String key);

    List<ApkTaskInfo> getAllTasks();

    void installTask(Context context, String key);

    void addListener(ApkDownloadListener listener);

    void removeListener(ApkDownloadListener listener);
}
