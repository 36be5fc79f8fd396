/*
 * Loads one interstitial full-screen ad for the config's ad id. load reads an optional width and
 * height from the listener, builds a slot with them, and starts the SDK load. The result goes to
 * loadSuccess with the ad object, or to loadFail with the third-party error code and message, both
 * through runOnMainThread.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.cf.ixlador.adcore.data.CFAdConfig;

import listener.AdListener;
import report.AdEventReporter;

public class InterstitialAd extends BaseAd {

    public InterstitialAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }

    @Override
    public void load() {

        // A missing listener or a size that is not positive becomes 0. For example, a width of -20
        // or 0 gives 0, while 300 passes through as 300; the height follows the same rule on its
        // own.
        int adWidth = listener == null || listener.width <= 0 ? 0 : listener.width;
        int adHeight = listener == null || listener.height <= 0 ? 0 : listener.height;

        // The callbacks below capture this local instance, so each load reports the ad it created.
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(activity, adId);

        GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(adWidth, adHeight)
                .setUserID("")
                .setOrientation(1)
                .build();

        interstitialAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {

            // The cached event is ignored; success is signalled only by the load event.
            @Override
            public void onInterstitialFullCached() {

            }

            @Override
            public void onInterstitialFullAdLoad() {
                runOnMainThread(() -> loadSuccess(interstitialAd));
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // Failures are reduced to the third-party code and message before they reach
                // loadFail.
                runOnMainThread(() -> loadFail(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage));
            }
        });
    }

}
