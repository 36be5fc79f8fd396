/*
 * Runs each download as one task on a shared cached pool. download picks the path and wraps the
 * listener so every event is posted to the main looper; fetch streams the body to disk. All
 * downloads share one OkHttp holder that is built on first use. A failure deletes the partial file
 * before it is reported.
 */
package com.ixlador.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on a background thread with OkHttp and reports progress (0..100),
 * success and failure to a DownloadListener on the main thread; the task key is the saved file's path.
 */
public class BaseSourceDownloadHelper {
    /**
     * Static, so every helper instance shares the threads. Idle threads are reused, and each
     * concurrent download gets its own thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static HttpClientHolder clientHolder;

    /**
     * Saves into the app's download folder, under the last segment of the URL's path.
     */
    public void download(Context context, String url, DownloadListener listener) {
        // This is null when shared storage is unavailable, and the internal files folder is used
        // instead.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        String name = Uri.parse(url).getLastPathSegment();
        download(context, url, new File(dir, name == null ? String.valueOf(url.hashCode()) : name).getAbsolutePath(), listener);
    }

    public void download(Context context, String url, String savePath, DownloadListener listener) {
        DownloadProgressCallback callback = new MainThreadCallback(new DownloadCallbackAdapter(listener, savePath));
        EXECUTOR.execute(() -> fetch(url, new File(savePath), callback));
    }

    /**
     * Synchronized, so two downloads starting at the same time cannot build two holders.
     */
    private static synchronized HttpClientHolder client() {
        if (clientHolder == null) {
            clientHolder = new HttpClientHolder();
        }
        return clientHolder;
    }

    private void fetch(String url, File target, DownloadProgressCallback callback) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Declared outside the try so that the failure report can say how many bytes were written.
        long written = 0;
        try (Response response = client().client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is turned into an exception, so it goes through
            // the same cleanup path as a failed read.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // This is -1 when the server sends no length; the percent then stays 0 until the final
            // 100.
            long total = body.contentLength();
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    // E.g. 50000 of 200000 bytes gives 25. Reporting only on a change posts at
                    // most one event per percent step.
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
            }
            // Sent after the stream closes, even if 100 was already reported in the loop, so
            // listeners may see 100 twice.
            callback.onProgress(100);
            callback.onFileReady(target, written);
        } catch (Exception e) {
            target.delete();
            callback.onFailure(e, written, target.getAbsolutePath());
        }
    }

    /** Hands every event on to the main thread. */
    private static final class MainThreadCallback implements DownloadProgressCallback {
        /**
         * Posts run in order, so progress events arrive before onFileReady or onFailure.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final DownloadProgressCallback target;

        MainThreadCallback(DownloadProgressCallback target) {
            this.target = target;
        }

        @Override
        public void onProgress(int i) {
            handler.post(() -> target.onProgress(i));
        }

        @Override
        public void onFailure(Exception e, long len, String sdCardPath) {
            handler.post(() -> target.onFailure(e, len, sdCardPath));
        }

        @Override
        public void onFileReady(File dir, long len) {
            handler.post(() -> target.onFileReady(dir, len));
        }
    }
}
