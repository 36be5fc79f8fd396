package com.cf.awevfx.ui.splash

import app.adlistener.NoOpAdListener
import android.view.View
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Every terminal ad callback moves the splash on, so proceedAfterAd can run more than once for a
 * single ad.
 */
class SplashAdListener(private val activity: SplashActivity) : NoOpAdListener() {
    /**
     * Loading and showing leave the splash in place, so the ad stays on screen until its close, a
     * failure or the timeout moves the splash on.
     */
    override fun onAdLoaded(adConfig: CFAdConfig) {
    }

    override fun onAdClosed(adConfig: CFAdConfig) {
        activity.proceedAfterAd()
    }

    override fun onAdFail(adConfig: CFAdConfig?, code: Int) {
        activity.proceedAfterAd()
    }

    override fun onAdShow(adConfig: CFAdConfig) {
    }

    /**
     * On an error it only hides the progress UI and does not navigate. The splash timeout is left
     * to move on.
     */
    override fun onAdShowFailed(adConfig: CFAdConfig?, code: Int) {
        // 隐藏加载进度
        val binding = activity.viewBinding
        binding.progressBar.clearAnimation()
        binding.messageText.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }
}
