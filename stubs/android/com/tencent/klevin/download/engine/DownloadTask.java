// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: one download and its progress.
package com.tencent.klevin.download.engine;

import java.io.File;

public class DownloadTask {
    public String key;
    public String url;
    public String appName;
    public String packageName;
    public String fileName;
    public String savePath;
    public FileType fileType;
    public boolean showNotification;
    public int notificationId;
    public long createTime;
    public long downloadedSize;
    public long totalSize;
    public int progress;
    public volatile DownloadStatus status = DownloadStatus.NONE;
    public DownloadError error;

    public File file() {
        return new File(savePath, fileName);
    }

    public boolean fileExists() {
        return file().isFile();
    }
}
