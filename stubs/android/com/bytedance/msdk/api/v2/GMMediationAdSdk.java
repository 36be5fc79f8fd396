// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): SDK entry; initialize keeps the configuration (no network).
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static GMAdConfig config;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    /** The configuration given to initialize, or null before it. */
    public static GMAdConfig getConfig() {
        return config;
    }
}
