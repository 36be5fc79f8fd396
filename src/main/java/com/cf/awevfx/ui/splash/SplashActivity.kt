/*
 * Gates app start on a stored privacy consent flag, then shows a splash ad and moves on to a user
 * guide or the main screen. On first run a consent dialog decides: refusal finishes the activity,
 * while acceptance stores the flag, runs each initializer from SdkManager and starts the ad path.
 * Both ad paths first arm a 10-second timer that calls proceedAfterAd. SplashAdListener also calls
 * it when the ad closes or fails, and VIP accounts call it at once instead of loading an ad.
 * proceedAfterAd opens the guide when one is pending and available, else the main screen, and both
 * routes finish the splash.
 */
package com.cf.awevfx.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import adsdk.AdWorker
import adsdk.EmbedShowListener
import listener.AdListener
import ads.callback.AdParams
import ads.callback.ReportingShowListener
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseActivity
import com.cf.awevfx.databinding.ActivitySplashBinding
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.sdk.SdkManager
import com.cf.awevfx.ui.dialogs.PrivacyAgreementDialog
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.userguide.UserGuideActivity
import com.tencent.mmkv.MMKV
import display.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private val TAG = "SplashActivity"
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Set by proceedAfterAd just before it navigates; onResume reads it and calls
     * openMainAndFinish again if the splash is resumed after that.
     */
    private var pendingNavigate = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Upper bound in milliseconds on the wait for the ad before timeoutRunnable moves the splash
     * on.
     */
    private val adTimeoutMs = 10_000
    private val timeoutRunnable = Runnable {
        proceedAfterAd()
    }
    /**
     * Read once from the launching intent; when true, openMainAndFinish only finishes and
     * MainActivity is not started.
     */
    private var directFinish = false


    private var isResumed = false

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySplashBinding =
        ActivitySplashBinding::inflate

    override fun onBackPressed() {
        // 闪屏页屏蔽返回键
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        directFinish = intent?.getBooleanExtra("key_direct_finish", false) ?: false
        setContentView(viewBinding.root)
        CdnConfig.fetch()
        // 显示协议弹窗
        val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
        // Defaults to false when the key was never written, so a first launch takes the consent
        // dialog branch.
        val agreed = mmkv.decodeBool("key_is_showed_privacy_dlg", false)

        if (agreed) {
            // Armed before the ad loads, so an ad that never reports back still gives way after
            // adTimeoutMs.
            handler.postDelayed(timeoutRunnable, adTimeoutMs.toLong())
            lifecycleScope.launch {
                loadAdIfNeed()
            }
        } else {
            PrivacyAgreementDialog.show(this) { agreed ->
                if (agreed) {
                    val mmkv2 = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
                    mmkv2.encode("key_is_showed_privacy_dlg", true)
                    // Consent is stored before startApp, so the next launch skips the dialog and
                    // goes straight to the ad path.
                    startApp()
                } else {
                    // 用户不同意，直接退出
                    finish()
                }
            }
        }
    }

    private fun startApp(){
        handler.postDelayed(timeoutRunnable, adTimeoutMs.toLong())
        // Each returned element is a function invoked here in order on the calling thread, with
        // its result and elapsed milliseconds logged.
        val initList = SdkManager.initialize()
        initList.forEach({
            val startTime = System.currentTimeMillis()
            val res = it()
            val endTime = System.currentTimeMillis()
            Log.d(TAG, "init sdk: $res : ${endTime - startTime} ms")
        })
        Log.w(TAG, "init sdk finished")

        // 只有同意隐私协议后才开始加载广告
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycleScope.launch {
                loadAdIfNeed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // The timer is dropped only when the activity is finishing; an ordinary pause leaves it
        // armed.
        if (isFinishing) {
            handler.removeCallbacks(timeoutRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (pendingNavigate) {
            // 如果广告等待完成后已准备好，则进行导航
            openMainAndFinish()
        }
    }

    fun proceedAfterAd() {
        // Several callers can reach this (timeout, ad listener, VIP branch); once finish has run,
        // later calls return here and do nothing.
        if (isFinishing) return
        if (shouldShowUserGuide()) {
            openUserGuide()
        } else {
            pendingNavigate = true
            openMainAndFinish()
        }
    }

    private suspend fun loadAdIfNeed(){
        CdnConfig.fetchLaunchGuideConfig()
        val isVip = AccountManager.instance.isVip()
        // VIP accounts skip the ad entirely; the timer armed earlier later hits the isFinishing
        // check and returns.
        if (!isVip) {
            // 布局完成后按容器尺寸加载开屏广告
            viewBinding.adContainer.post {
                val adContainer = viewBinding.adContainer
                val w = adContainer.width
                val h = adContainer.height
                val slot = AdParams(adContainer, w, h)
                val adListener = SplashAdListener(this@SplashActivity)
                val container = slot.adViewContainer!!
                // The same "10301" string is given to the reporting listener, AdWorker and
                // EmbedShowListener.
                val listener = ReportingShowListener("10301", adListener, "")
                // Clears anything already in the container before the new ad is placed into it.
                container.removeAllViews()
                val options = AdListener(null)
                options.setAdViewContainer(container)
                options.setWidthDp(DisplayUtils.pxToDp(this@SplashActivity, w))
                options.setHeightDp(DisplayUtils.pxToDp(this@SplashActivity, h))
                val loader = AdWorker(this@SplashActivity, "10301", options)
                loader.loadAd(EmbedShowListener("10301", loader, listener))
            }
        } else {
            proceedAfterAd()
        }

    }

    /**
     * Returns true only when the guide was never marked shown and CdnConfig lists at least one
     * guide; an empty list marks it shown so later launches stop checking.
     */
    fun shouldShowUserGuide(): Boolean {
        val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
        val hasShown = mmkv.decodeBool("key_user_guide_page", false)
        if (hasShown) {
            return false
        }
        val availableGuides = CdnConfig.getAvailableGuides()
        // 如果没有可用的指南，将标志设置为true并跳过该指南
        if (availableGuides.isEmpty()) {
            val mmkv2 = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            mmkv2.encode("key_user_guide_page", true)
            return false
        }
        return true
    }

    fun openUserGuide() {
        startActivity(Intent(this, UserGuideActivity::class.java))

        // 标记用户指南已显示
        val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
        // Marking it shown right after launching the guide means it appears at most once.
        mmkv.encode("key_user_guide_page", true)

        finish()
        overridePendingTransition(0, 0)
    }

    fun openMainAndFinish() {
        if (!directFinish) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
        overridePendingTransition(0, 0)
    }
}
