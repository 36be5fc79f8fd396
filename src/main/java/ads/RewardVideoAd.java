/*
 * Loads one rewarded video ad for the config's ad id. load stores a new ad object in the public
 * rewardAd field, builds a slot, and starts the load. Success passes that field to loadSuccess and
 * failure passes the third-party code and message to loadFail, both through runOnMainThread.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.cf.ixlador.adcore.data.CFAdConfig;

import listener.AdListener;
import report.AdEventReporter;

public class RewardVideoAd extends BaseAd {

    /**
     * The ad of the last load; loadSuccess caches it.
     */
    public GMRewardAd rewardAd;

    public RewardVideoAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }

    @Override
    public void load() {
        // Each call replaces the previous ad object in the field.
        rewardAd = new GMRewardAd(activity, adId);

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("")
                .setOrientation(1)
                .build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            // The cached event does nothing; only the load event counts as success.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad() {
                // The field is read when the callback runs, not when load was called. A second
                // load() before this fires means the newer ad object is the one passed on.
                runOnMainThread(() -> loadSuccess(rewardAd));
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                runOnMainThread(() -> loadFail(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage));
            }
        });
    }

}
