/*
 * Download event callback; implementers must handle progress, failure and file-ready events, while
 * onChunk does nothing by default.
 */
package com.ixlador.download;

import java.io.File;

/**
 * 下载进度对象
 */
public interface DownloadProgressCallback {
    void onProgress(int i);

    void onFailure(Exception e, long len, String sdCardPath);

    void onFileReady(File dir, long len);

    default void onChunk(byte[] chunk, long len) {
    }
}
