// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): a rewarded video ad; the load succeeds, showRewardAd
// puts a plain view over the activity and reports show; a tap ends it with reward, then close.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlainAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * Loads never fail here, unlike the SDK.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        PlainAdView.postToMain(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        PlainAdView.showOver(activity, "激励视频广告", () -> {
            if (listener == null) return;
            // A tap verifies the reward here at once; the SDK verifies it only once the video has
            // been watched.
            listener.onRewardVerify(new RewardItem() {
                public boolean rewardVerify() {
                    return true;
                }

                public float getAmount() {
                    return 1;
                }

                public String getRewardName() {
                    return "";
                }
            });
            listener.onRewardedAdClosed();
        });
        if (listener != null) listener.onRewardedAdShow();
    }
}
