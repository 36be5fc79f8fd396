// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: hands a downloaded APK to the
// system package installer.
package com.tencent.klevin.download.apkdownloader.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class ComplianceUtils {
    private ComplianceUtils() {
    }

    public static void installApk(Context context, String apkPath) {
        File apk = new File(apkPath);
        if (!apk.isFile()) {
            Log.e("KLEVINSDK_install", "no apk at " + apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("KLEVINSDK_install", "cannot start the installer", e);
        }
    }
}
