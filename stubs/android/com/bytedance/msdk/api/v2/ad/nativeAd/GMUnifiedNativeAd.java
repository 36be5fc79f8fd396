// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): native ad loader; a load delivers the slot's count of ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.PlainAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Activity activity;
    public final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Loads never fail here, unlike the SDK, whose loads can report onAdLoadedFail.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        PlainAdView.postToMain(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new GMNativeAd(activity, adUnitId));
            callback.onAdLoaded(ads);
        });
    }
}
