// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: the app an ad offers for download.
package com.tencent.klevin.download.apkdownloader;

import java.io.Serializable;

public class ApkDownloadInfo implements Serializable {
    private final String downloadUrl;
    private final String packageName;
    private final String appName;
    private final String fileName;
    private final String iconUrl;
    private final long fileSize;
    private final boolean complianceRequired;

    public ApkDownloadInfo(String downloadUrl, String packageName, String appName, String fileName,
                           String iconUrl, long fileSize, boolean complianceRequired) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.appName = appName;
        this.fileName = fileName;
        this.iconUrl = iconUrl;
        this.fileSize = fileSize;
        this.complianceRequired = complianceRequired;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isComplianceRequired() {
        return complianceRequired;
    }
}
