/*
 * Declares how ads are shown for a place id on an Activity, with or without a listener, and
 * supplies a helper that fills in defaults before calling the listener variant.
 */
package com.cf.awevfx.sdk.ad.strategy;

import android.app.Activity;

import java.util.Map;

import app.adlistener.NoOpAdListener;

/**
 * 广告策略
 */
public interface AdStrategy {


    /**
     * 展示广告
     */
    void showAd(String placeId, Activity activity, Map<String, ? extends Object> extra);


    /**
     * 展示广告并监听事件
     */
    void showAdWithCallback(String placeId, Activity activity, NoOpAdListener listener, Map<String, ? extends Object> extra);


    final class AdStrategyDefaults {
        /**
         * If bit 4 of i is set the listener is replaced by null; e.g. i = 6 drops it, i = 2 keeps
         * it. The call forwards null as extra.
         */
        public static void showAdWithDefaults(AdStrategy adStrategy, String str, Activity activity, NoOpAdListener noOpAdListener, Map map, int i, Object obj) {

            if ((i & 4) != 0) {
                noOpAdListener = null;
            }
            adStrategy.showAdWithCallback(str, activity, noOpAdListener, null);
        }
    }

}
