// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): show and close of an interstitial ad.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullClosed();
}
