// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: installs through the system installer.
package com.tencent.klevin.download.apkdownloader;

import android.content.Context;

import com.tencent.klevin.download.apkdownloader.install.ComplianceUtils;
import com.tencent.klevin.download.engine.install.Installer;

public class DefaultInstaller implements Installer {
    @Override
    public void install(Context context, String apkPath) {
        ComplianceUtils.installApk(context, apkPath);
    }
}
