// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): an interstitial ad; the load succeeds, showAd puts a
// plain view over the activity and reports show, then close when it is tapped.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlainAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored and the load never fails here, unlike the SDK, which can report
     * onInterstitialFullLoadFail.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        PlainAdView.postToMain(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        PlainAdView.showOver(activity, "插屏广告", () -> {
            if (listener != null) listener.onInterstitialFullClosed();
        });
        if (listener != null) listener.onInterstitialFullShow();
    }
}
