// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: tells its callback which package
// was installed.
package com.tencent.klevin.download.apkdownloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ApkInstallBroadcastReceiver extends BroadcastReceiver {
    public interface InstallCallback {
        void onInstalled(String packageName);
    }

    private final InstallCallback callback;

    public ApkInstallBroadcastReceiver(InstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            callback.onInstalled(intent.getData().getSchemeSpecificPart());
        }
    }
}
