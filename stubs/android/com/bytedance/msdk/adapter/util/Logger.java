// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): its logger, writing to android.util.Log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String msg) {
        Log.d("TTMediationSDK", String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
