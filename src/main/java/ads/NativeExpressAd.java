/*
 * Requests a single native express ad for the config's ad id. load sizes the slot from the
 * listener, asks for one ad, and passes the returned list to loadSuccess or the error's
 * third-party code and message to loadFail, both through runOnMainThread. Unlike the other
 * loaders, success is reported as a list, not as a single ad object.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.cf.ixlador.adcore.data.CFAdConfig;

import java.util.List;

import listener.AdListener;
import report.AdEventReporter;

public class NativeExpressAd extends BaseAd {

    public NativeExpressAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }

    @Override
    public void load() {
        GMUnifiedNativeAd mTTAdNative = new GMUnifiedNativeAd(activity, adId);

        // Width falls back to 330 and height to 0 when the listener is absent or the value is not
        // positive. A null listener gives 330 by 0, and a listener with width 360 and height -1
        // gives 360 by 0.
        int adWidth = listener == null || listener.width <= 0 ? 330 : listener.width;
        int adHeight = listener == null || listener.height <= 0 ? 0 : listener.height;
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(adWidth, adHeight)
                .setAdCount(1)
                .build();

        // The ad object is a local, so nothing from this request is kept on the loader itself.
        mTTAdNative.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // The list is forwarded exactly as delivered, with no check for empty or extra
                // entries.
                runOnMainThread(() -> loadSuccess(ads));
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                runOnMainThread(() -> loadFail(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage));
            }

        });
    }

}
