/*
 * Loads one full-screen video ad for the config's ad id. load builds a fresh SDK ad object and
 * slot, starts the load, and sends the outcome to loadSuccess or loadFail, each wrapped in
 * runOnMainThread. The cached event is ignored, so only the loaded and failed events reach the
 * base loader.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.cf.ixlador.adcore.data.CFAdConfig;

import listener.AdListener;
import report.AdEventReporter;

public class FullScreenVideoAd extends BaseAd {

    public FullScreenVideoAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }

    @Override
    public void load() {
        // A new ad object is made on every call, and the success callback hands this same instance
        // to loadSuccess.
        GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, adId);
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("")//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        fullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {

            // Left empty on purpose here: only the load result, not the caching of the video,
            // drives success.
            @Override
            public void onFullVideoCached() {
            }
            @Override
            public void onFullVideoAdLoad() {
                runOnMainThread(() -> {
                    loadSuccess(fullVideoAd);
                });
            }
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Only the third-party error code and message are forwarded; the other AdError
                // fields are dropped.
                runOnMainThread(() -> loadFail(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage));
            }

        });
    }

}
