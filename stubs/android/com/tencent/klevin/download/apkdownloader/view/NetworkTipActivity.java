// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: asks before downloading the
// "apkDownloadInfo" extra over a network other than Wi-Fi.
package com.tencent.klevin.download.apkdownloader.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;

public class NetworkTipActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkDownloadInfo info = (ApkDownloadInfo) getIntent().getSerializableExtra("apkDownloadInfo");
        ask(this, "当前为非 Wi-Fi 网络，继续下载将消耗流量", () -> ApkDownloadManager.getInstance().enqueueDownload(info));
    }

    /** Shows the text with "下载" and "取消" buttons; either closes the activity. */
    static void ask(Activity activity, String text, Runnable onDownload) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(text);
        layout.addView(message);
        Button download = new Button(activity);
        download.setText("下载");
        download.setOnClickListener(v -> {
            onDownload.run();
            activity.finish();
        });
        layout.addView(download);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> activity.finish());
        layout.addView(cancel);
        activity.setContentView(layout);
    }
}
