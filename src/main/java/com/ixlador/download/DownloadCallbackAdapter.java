/*
 * Adapts DownloadProgressCallback events to a DownloadListener and tags each with the stored key.
 * Progress passes through unchanged. A failure sends the exception message, or null when the
 * exception is null. File ready reports success with a null second argument. A null listener turns
 * every event into a no-op.
 */
package com.ixlador.download;

import java.io.File;

/**
 * listener
 */
public final class DownloadCallbackAdapter implements DownloadProgressCallback {

    public final DownloadListener listener;


    public final String key;






    public DownloadCallbackAdapter(DownloadListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onProgress(int i) {
        if (listener != null) {
            listener.onDownloadProgress(key, i);
        }
    }

    @Override
    public void onFailure(Exception e, long len, String sdCardPath) {
        if (listener != null) {
            listener.onError(key, e != null ? e.getMessage() : null);
        }
    }

    @Override
    public void onFileReady(File dir, long len) {
        if (listener != null) {
            listener.onSuccess(key, null);
        }
    }
}
