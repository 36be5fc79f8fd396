// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: what to download.
package com.tencent.klevin.download.engine;

public class DownloadRequest {
    public String url;
    public String appName;
    public String packageName;
    public long fileSize;
    public String iconUrl;
    public String fileName;
    public boolean showNotification;
    public FileType fileType;

    public static class Builder {
        private final DownloadRequest request = new DownloadRequest();

        public Builder(String url) {
            request.url = url;
        }

        public Builder setAppName(String appName) {
            request.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            request.packageName = packageName;
            return this;
        }

        public Builder setFileSize(long fileSize) {
            request.fileSize = fileSize;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            request.iconUrl = iconUrl;
            return this;
        }

        public Builder setFileName(String fileName) {
            request.fileName = fileName;
            return this;
        }

        public Builder setShowNotification(boolean show) {
            request.showNotification = show;
            return this;
        }

        public Builder setFileType(FileType fileType) {
            request.fileType = fileType;
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
