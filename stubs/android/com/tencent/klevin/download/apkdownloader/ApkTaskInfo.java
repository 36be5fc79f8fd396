// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: the state of an APK task as its listeners see it.
package com.tencent.klevin.download.apkdownloader;

public class ApkTaskInfo {
    public int notificationId;
    public String url;
    public String key;
    public String fileName;
    public String savePath;
    public long downloadedSize;
    public int progress;
    public long totalSize;
    public boolean showNotification;
    public long createTime;
    public DownloadState state;
    public String packageName;
    public int errorCode;
    public String errorMessage;

    public String getFilePath() {
        return savePath + "/" + fileName;
    }

    public static class Builder {
        private final ApkTaskInfo info = new ApkTaskInfo();

        public Builder setNotificationId(int id) {
            info.notificationId = id;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setKey(String key) {
            info.key = key;
            return this;
        }

        public Builder setFileName(String fileName) {
            info.fileName = fileName;
            return this;
        }

        public Builder setSavePath(String savePath) {
            info.savePath = savePath;
            return this;
        }

        public Builder setDownloadedSize(long size) {
            info.downloadedSize = size;
            return this;
        }

        public Builder setProgress(int progress) {
            info.progress = progress;
            return this;
        }

        public Builder setTotalSize(long size) {
            info.totalSize = size;
            return this;
        }

        public Builder setShowNotification(boolean show) {
            info.showNotification = show;
            return this;
        }

        public Builder setCreateTime(long time) {
            info.createTime = time;
            return this;
        }

        public Builder setState(DownloadState state) {
            info.state = state;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setErrorCode(int code) {
            info.errorCode = code;
            return this;
        }

        public Builder setErrorMessage(String message) {
            info.errorMessage = message;
            return this;
        }

        public ApkTaskInfo build() {
            return info;
        }
    }
}
