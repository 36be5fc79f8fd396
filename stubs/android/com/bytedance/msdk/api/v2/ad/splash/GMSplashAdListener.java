// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): show, click and close of a splash ad.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
