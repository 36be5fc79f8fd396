// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): a splash ad; the load succeeds, showAd puts a plain view
// in the container given and reports show, then click and close when it is tapped.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlainAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        // Always reports success, ignoring the slot; the real SDK fetches an ad over the network
        // and may fail.
        PlainAdView.postToMain(callback::onSplashAdLoadSuccess);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        PlainAdView.show(container, "开屏广告", () -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdDismiss();
            }
        });
        if (listener != null) listener.onAdShow();
    }
}
