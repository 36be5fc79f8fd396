// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: told of each change of a task.
package com.tencent.klevin.download.engine;

public interface DownloadListener {
    void onStatusChanged(DownloadStatus status, DownloadTask task);
}
