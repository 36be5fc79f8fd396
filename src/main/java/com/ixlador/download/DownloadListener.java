package com.ixlador.download;

/**
 * Each callback carries the task key so one listener can serve several downloads.
 */
public interface DownloadListener {

    void onSuccess(String key,String rel);

    void onError(String key,String msg);

    /**
     * 进度
     *
     * @param key 任务key
     * @param i   进度值
     */
    void onDownloadProgress(String key, int i);
}
