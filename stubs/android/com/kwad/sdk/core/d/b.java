// Stand-in for a Kuaishou ad SDK class under its shipped (obfuscated) name: the SDK's logger,
// writing to android.util.Log.
package com.kwad.sdk.core.d;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
