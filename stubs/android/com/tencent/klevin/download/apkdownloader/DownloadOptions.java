// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: options given to init.
package com.tencent.klevin.download.apkdownloader;

public class DownloadOptions {
    private final boolean useDefaultDownloader;
    private final boolean wifiOnly;

    public DownloadOptions(boolean useDefaultDownloader, boolean wifiOnly) {
        this.useDefaultDownloader = useDefaultDownloader;
        this.wifiOnly = wifiOnly;
    }

    public boolean useDefaultDownloader() {
        return useDefaultDownloader;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }
}
