// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): a full-screen video ad; the load succeeds, showFullAd puts
// a plain view over the activity and reports show, then close when it is tapped.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlainAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored and the load never fails here, unlike the SDK, which can report
     * onFullVideoLoadFail.
     */
    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        PlainAdView.postToMain(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        PlainAdView.showOver(activity, "全屏视频广告", () -> {
            if (listener != null) listener.onFullVideoAdClosed();
        });
        if (listener != null) listener.onFullVideoAdShow();
    }
}
