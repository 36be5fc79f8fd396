// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: a downloader that fetches each
// request's URL over HTTP into filesDir/klevin_download on a background thread, resuming a partial
// file with a Range request, and tells its listeners of every state change. Tasks live in memory.
package com.tencent.klevin.download.engine;

import android.content.Context;

import com.tencent.klevin.utils.NetworkUtils;
import com.tencent.klevin.utils.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadEngine implements ITkdDownloader {
    private static DownloadEngine instance;

    private final Context context;
    private final DownloadConfig config;
    private final File dir;
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    private DownloadEngine(Context context, DownloadConfig config) {
        this.context = context;
        this.config = config;
        dir = new File(context.getFilesDir(), "klevin_download");
    }

    public static synchronized void init(Context context, DownloadConfig config) {
        if (instance == null) instance = new DownloadEngine(context, config);
    }

    public static synchronized ITkdDownloader getDownloader() {
        return instance;
    }

    private void log(String msg, Throwable tr) {
        if (config.logger == null) return;
        if (tr == null) config.logger.d("KLEVINSDK_download", msg);
        else config.logger.e("KLEVINSDK_download", msg, tr);
    }

    private void notify(DownloadStatus status, DownloadTask task) {
        task.status = status;
        for (DownloadListener l : listeners) l.onStatusChanged(status, task);
    }

    @Override
    public int start(DownloadRequest request) {
        DownloadTask task;
        synchronized (tasks) {
            task = tasks.get(request.url);
            if (task == null) {
                task = new DownloadTask();
                task.key = task.url = request.url;
                task.appName = request.appName;
                task.packageName = request.packageName;
                String name = request.fileName;
                task.fileName = name == null || name.isEmpty() ? Integer.toHexString(request.url.hashCode()) + ".apk" : name;
                task.savePath = dir.getAbsolutePath();
                task.fileType = request.fileType;
                task.showNotification = request.showNotification;
                task.notificationId = request.url.hashCode();
                task.createTime = System.currentTimeMillis();
                task.totalSize = request.fileSize;
                tasks.put(task.key, task);
                notify(DownloadStatus.CREATE, task);
            } else if (task.status == DownloadStatus.COMPLETE && task.fileExists()) {
                return 1;
            } else if (task.status == DownloadStatus.START || task.status == DownloadStatus.PROGRESS) {
                return 0;
            }
        }
        DownloadTask t = task;
        if (config.wifiOnly && !NetworkUtils.isWifiConnected(context)) {
            notify(DownloadStatus.WAITING, t);
            return 0;
        }
        notify(t.status == DownloadStatus.PAUSE ? DownloadStatus.RESTART : DownloadStatus.START, t);
        TaskExecutor.getInstance().execute(() -> run(t));
        return 0;
    }

    private void run(DownloadTask task) {
        File file = task.file();
        dir.mkdirs();
        long have = file.isFile() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code);
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) have = 0;
            long length = conn.getContentLengthLong();
            if (length > 0) task.totalSize = have + length;
            task.downloadedSize = have;
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (task.status == DownloadStatus.PAUSE || task.status == DownloadStatus.DELETE) return;
                    out.write(buf, 0, n);
                    task.downloadedSize += n;
                    int progress = task.totalSize > 0 ? (int) (task.downloadedSize * 100 / task.totalSize) : 0;
                    if (progress != task.progress) {
                        task.progress = progress;
                        notify(DownloadStatus.PROGRESS, task);
                    }
                }
            }
            task.totalSize = task.downloadedSize;
            task.progress = 100;
            log("downloaded " + task.url, null);
            notify(DownloadStatus.COMPLETE, task);
        } catch (IOException e) {
            String msg = String.valueOf(e.getMessage());
            task.error = new DownloadError(msg.contains("ENOSPC") || msg.contains("No space") ? -300010 : -300000, msg);
            log("download failed " + task.url, e);
            notify(DownloadStatus.FAILED, task);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    public void pause(String key) {
        DownloadTask task = getTask(key);
        if (task != null && task.status != DownloadStatus.COMPLETE) notify(DownloadStatus.PAUSE, task);
    }

    @Override
    public void delete(String key) {
        DownloadTask task;
        synchronized (tasks) {
            task = tasks.remove(key);
        }
        if (task == null) return;
        task.file().delete();
        notify(DownloadStatus.DELETE, task);
    }

    @Override
    public DownloadTask getTask(String key) {
        synchronized (tasks) {
            return tasks.get(key);
        }
    }

    @Override
    public List<DownloadTask> getAllTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    @Override
    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }
}
