// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: told of each change of an APK task.
package com.tencent.klevin.download.apkdownloader;

public interface ApkDownloadListener {
    void onTaskUpdate(ApkTaskInfo task);
}
