/*
 * Application class that sets up logging and MMKV, then fills global URLs in AdEventDispatcher and
 * install-time flags in ColorUtil before calling the base onCreate. attachBaseContext publishes
 * context and instance through companion lateinit fields, which cannot be read before that call.
 */
package com.cf.awevfx

import android.content.Context
import app.ads.AdEventDispatcher
import app.startup.ActivityLifecycleHandler
import com.ixlador.framework.base.BaseApplication
import com.ixlador.log.EasyLog
import com.tencent.mmkv.MMKV
import router.ColorUtil

class AppApplication : BaseApplication() {

    override fun isSingleProcess(): Boolean {
        val kv = MMKV.mmkvWithID(
            "id_default",
            MMKV.MULTI_PROCESS_MODE
        )
        // Returns true until the stored privacy-dialog flag is set; multi-process mode lets every
        // process read the same store.
        return !kv.decodeBool("key_is_showed_privacy_dlg", false)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        appContext = base
        instance = this
    }

    override fun onCreate() {
        EasyLog.init(this, false)
        // MMKV must be initialized before the mmkvWithID call below.
        MMKV.initialize(this)

        val kv = MMKV.mmkvWithID(
            "id_default",
            MMKV.MULTI_PROCESS_MODE
        )

        //region 接口
        val isTestBaseUrl = kv.decodeBool("true", false)
        // The flag under key "true" picks TEST over PROD resources for every URL below and also
        // drives debugEnabled.
        AdEventDispatcher.BASE_URL =
            if (isTestBaseUrl) context.getString(R.string.NETWORK_BASE_URL_TEST) else context.getString(R.string.NETWORK_BASE_URL_PROD)
        AdEventDispatcher.OCPA_URL =
            if (isTestBaseUrl) context.getString(R.string.OCPA_URL_TEST) else context.getString(R.string.OCPA_URL_PROD)

        AdEventDispatcher.CDN_CONFIG_URL =
            if (isTestBaseUrl) context.getString(R.string.CDN_CONFIG_URL_TEST) else context.getString(R.string.CDN_CONFIG_URL_PROD)

        AdEventDispatcher.NETWORK_WEB_VIEW_URL = kv.decodeString("key_network_web_view_url", "")!!
        // A saved web-view URL wins; only an empty stored value falls back to the TEST or PROD
        // resource.
        if ("" == AdEventDispatcher.NETWORK_WEB_VIEW_URL) {
            AdEventDispatcher.NETWORK_WEB_VIEW_URL =
                if (isTestBaseUrl) context.getString(R.string.PAY_WEBVIEW_TEST) else context.getString(
                    R.string.PAY_WEBVIEW_PROD
                )
        }
        //endregion

        //region isFirstInstall
        val appFirstInstallTime = kv.decodeLong("app_first_install_time", -1L)
        ColorUtil.firstInstallTime = appFirstInstallTime
        // -1 marks a missing timestamp, so the first launch stores the current time and later
        // launches read it back with isFirstInstall false.
        ColorUtil.isFirstInstall = appFirstInstallTime < 0L
        if (ColorUtil.isFirstInstall) {
            ColorUtil.firstInstallTime = System.currentTimeMillis()
            kv.encode("app_first_install_time", ColorUtil.firstInstallTime)
        }
        //endregion
        AdEventDispatcher.debugEnabled = kv.decodeBool("true", false)


        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
        // Base onCreate runs last, after the globals above are set.
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    companion object {
        lateinit var appContext: Context
        lateinit var instance: AppApplication
    }
}
