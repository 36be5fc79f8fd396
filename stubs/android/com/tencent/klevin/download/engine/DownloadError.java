// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: why a task failed
// (-300010: no storage space left).
package com.tencent.klevin.download.engine;

public class DownloadError {
    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
