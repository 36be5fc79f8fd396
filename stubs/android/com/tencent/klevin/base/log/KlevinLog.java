// Stand-in for the Klevin ad SDK (com.tencent.klevin): its logger, writing to android.util.Log.
package com.tencent.klevin.base.log;

import android.util.Log;

public final class KlevinLog {
    private KlevinLog() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
