// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: where the engine logs.
package com.tencent.klevin.download.engine.log;

public interface DownloadLogger {
    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
