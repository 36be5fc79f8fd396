// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: the downloader. start returns 0
// when a download starts, 1 when the file is already downloaded; starting a paused key resumes it.
package com.tencent.klevin.download.engine;

import java.util.List;

public interface ITkdDownloader {
    int start(DownloadRequest request);

    void pause(String key);

    void delete(String key);

    DownloadTask getTask(String key);

    List<DownloadTask> getAllTasks();

    void addListener(DownloadListener listener);
}
