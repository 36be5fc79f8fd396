// Stand-in for the Klevin ad SDK (com.tencent.klevin), APK downloader: keeps the APK listeners and passes
// each task update to them.
package com.tencent.klevin.download.apkdownloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApkDownloadListenerManager {
    private static final ApkDownloadListenerManager INSTANCE = new ApkDownloadListenerManager();
    private final List<ApkDownloadListener> listeners = new CopyOnWriteArrayList<>();

    private ApkDownloadListenerManager() {
    }

    public static ApkDownloadListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ApkDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ApkDownloadListener listener) {
        listeners.remove(listener);
    }

    public void updateTask(ApkTaskInfo task) {
        if (task == null) return;
        for (ApkDownloadListener l : listeners) l.onTaskUpdate(task);
    }
}
