/*
 * Loads a splash ad sized to the screen or to the listener's size, with a timeout taken from the
 * config. load measures the display in dp, lets positive listener values override it, converts
 * back to pixels for the slot, and starts the SDK load. Success, failure and timeout each go to
 * loadSuccess, loadFail or loadTimeout through runOnMainThread.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.cf.ixlador.adcore.data.CFAdConfig;

import listener.AdListener;
import report.AdEventReporter;
import util.DimensionUtil;

public class SplashAd extends BaseAd {

    public SplashAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }

    @Override
    public void load() {

        GMSplashAd splashAd = new GMSplashAd(activity, adId);
        // 获取屏幕宽高

        int displayWidth = (int) DimensionUtil.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
        // The height comes from the default display's real metrics, which cover the full physical
        // screen, while the width above comes from the resource display metrics.
        WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowService.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        int displayHeight = (int) DimensionUtil.pxToDp(context, outMetrics.heightPixels);
        // A listener width or height that is not positive is ignored and the measured screen size
        // in dp is used instead.
        int adWidth = listener == null || listener.width <= 0 ? displayWidth : listener.width;
        int adHeight = listener == null || listener.height <= 0 ? displayHeight : listener.height;

        // The timeout is cast to int first, but the check on the next line reads the original
        // value.
        int timeout = (int) config.getTimeoutMs();
        // A timeout of 0 or less becomes 5000; for example, 0 gives 5000 and 3000 stays 3000.
        timeout = config.getTimeoutMs() <= 0 ? 5000 : timeout;
        int imageSizeWidth = adWidth;
        int imageSizeHeight = adHeight;

        // Sizes are held in dp above and converted to pixels only here, because the slot takes
        // pixel sizes.
        GMAdSlotSplash adslot = new GMAdSlotSplash.Builder()
                .setImageAdSize(DimensionUtil.dpToPx(context, imageSizeWidth), DimensionUtil.dpToPx(context, imageSizeHeight))
                // 设置开屏按钮
                .setSplashButtonType(1)
                // 设置下载类型
                .setDownloadType(1)
                .setTimeOut(timeout)
                .build();

        splashAd.loadAd(adslot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                runOnMainThread(() -> {
                    loadSuccess(splashAd);
                });
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                runOnMainThread(() -> loadFail(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage));
            }

            // A timeout is reported separately from a failure, through loadTimeout instead of
            // loadFail.
            @Override
            public void onAdLoadTimeout() {
                runOnMainThread(SplashAd.this::loadTimeout);
            }
        });
    }
}
