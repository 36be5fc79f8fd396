// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): show and close of a full-screen video ad.
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClosed();
}
