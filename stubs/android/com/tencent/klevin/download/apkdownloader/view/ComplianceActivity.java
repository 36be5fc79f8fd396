// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: shows what app the
// "apkDownloadInfo" extra is and asks before downloading it (over Wi-Fi at once, else after
// NetworkTipActivity asks).
package com.tencent.klevin.download.apkdownloader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.utils.NetworkUtils;

public class ComplianceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkDownloadInfo info = (ApkDownloadInfo) getIntent().getSerializableExtra("apkDownloadInfo");
        String text = info == null ? "" : "应用：" + info.getAppName() + "\n包名：" + info.getPackageName()
                + "\n大小：" + info.getFileSize() / 1024 + " KB";
        NetworkTipActivity.ask(this, text, () -> {
            if (NetworkUtils.isWifiConnected(this)) {
                ApkDownloadManager.getInstance().enqueueDownload(info);
            } else {
                startActivity(new Intent(this, NetworkTipActivity.class).putExtra("apkDownloadInfo", info));
            }
        });
    }
}
