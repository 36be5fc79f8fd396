/*
 * Shows a "warm_launch" ad over the splash layout through a shared CdnConfigAdStrategy, then
 * finishes when the ad listener calls back or after ten seconds. The ad request waits for layout
 * via post so that its AdParams carry the container's measured size. The 10-second finish is
 * scheduled separately and runs whether or not the ad has ended.
 */
package com.cf.awevfx.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import ads.callback.AdParams
import ads.callback.BusinessAdShowListener
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.databinding.ActivitySplashBinding
import com.cf.awevfx.sdk.ad.strategy.CdnConfigAdStrategy

class WarmLaunchAdActivity : BaseActivity<ActivitySplashBinding>() {
    
    companion object {
        /**
         * Lazy companion value, so it is built on first use and the same instance serves every
         * launch of this activity.
         */
        val adStrategy by lazy { CdnConfigAdStrategy(null) }
    }
    
    override fun getBindingInflater(): (LayoutInflater) -> ActivitySplashBinding =
        ActivitySplashBinding::inflate
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adContainer = viewBinding.adContainer
        adContainer.post {
        // Built after the first layout pass, so the container width and height here are
        // the measured values.
        val adParams = AdParams(
            adViewContainer = adContainer,
            widthPx = adContainer.width,
            heightPx = adContainer.height
        )
        
        // Its callback ignores the value it receives and finishes the activity.
        val adListener = BusinessAdShowListener(
            null,
            { _ ->
                        finish()
            }
        )
        
        // 展示广告并在回调中处理
        adStrategy.showAdWithCallback(
            "warm_launch",
            this,
            adListener,
            mapOf("adParams" to adParams)
        )
        }
        
        // 超时后关闭页面
        ThreadUtils.postDelayed(10000L) {
             // Fires after 10000 ms regardless of the ad's state.
             finish()
        }
    }
}
