/*
 * Picks a concrete ad loader from the ad type string in the config. Five known strings map to
 * SplashAd, RewardVideoAd, FullScreenVideoAd, InterstitialAd and NativeExpressAd, and anything
 * else gets DefaultAd; each loader is given the same activity, config, reporter, callback and
 * listener.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.cf.ixlador.adcore.data.CFAdConfig;

import loader.AdLoaderFactory;
import listener.AdListener;
import ad.loader.BaseAdLoader;
import ad.loader.DefaultAd;
import report.AdEventReporter;

public class AdFactory extends AdLoaderFactory {

    @Override
    public BaseAdLoader createAd(@NonNull Activity activity, @NonNull CFAdConfig config, @Nullable AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        BaseAdLoader adLoader;
        // The match is exact and case-sensitive because a switch on a String compares with equals,
        // and a null ad type throws NullPointerException here.
        switch (config.getAdType()) {
            case "splash":
                // 开屏
                adLoader = new SplashAd(activity, config, reporter, callback, listener);
                break;
            case "reward_video":
                // 激励
                adLoader = new RewardVideoAd(activity, config, reporter, callback, listener);
                break;
            case "full_screen_video":
                // 全屏视频
                adLoader = new FullScreenVideoAd(activity, config, reporter, callback, listener);
                break;
            case "interaction":
                // 插屏广告
                adLoader = new InterstitialAd(activity, config, reporter, callback, listener);
                break;
            case "native_express":
                adLoader = new NativeExpressAd(activity, config, reporter, callback, listener);
                break;
            // Any unmatched string, such as "Splash" or "banner", lands here, so createAd always
            // returns a new loader and never null.
            default:
                adLoader = new DefaultAd(activity, config, reporter, callback, listener);
                break;
        }
        return adLoader;
    }

}
