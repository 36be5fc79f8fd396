// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android): its logger, writing to android.util.Log
// while logging is on (ThinkingAnalyticsSDK.enableTrackLog).
package cn.thinkingdata.android.utils;

import android.util.Log;

public final class TDLog {
    public static volatile boolean enabled = true;

    private TDLog() {
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
