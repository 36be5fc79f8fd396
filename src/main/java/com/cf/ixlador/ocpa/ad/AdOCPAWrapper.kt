/*
 * Static entry points that build the reporting URL from the host and app version, then hand init
 * and reports to the AdOCPAPlugin singleton.
 */
package com.cf.ixlador.ocpa.ad

import android.content.Context
import android.util.Log
import com.cf.easypay.OCPAKeyBehaviour
import com.cf.easypay.OCPAdPlatform
import com.cf.ixlador.ocpa.utils.DeviceUtils

/**
 * 封装 OCPA 方法，主要方法执行该代码块
 *
 */
object AdOCPAWrapper {
    private const val TAG = "AD_OCPA"
    private const val URL_PATH = "/api/magic/ad"

    fun init(context: Context,
             ocpaAdUrl: String,
             channelId: String,
             ocpaClient: String,
             callback: ((statusCode: Int) -> UInt)? = null) {
        // 版本号
        val appVersion = DeviceUtils.getAppVersionName(context)
        Log.i(TAG, "appVersion=$appVersion, url=$ocpaAdUrl, channelId=$channelId, ocpaClient=$ocpaClient")
        // An ocpaAdUrl of "host" and version "1.2.0" give "host/api/magic/ad?ver=1.2.0"; a
        // trailing slash on ocpaAdUrl would give a double slash.
        val url = "$ocpaAdUrl${URL_PATH}?ver=$appVersion"
        AdOCPAPlugin.get().initialize(context, channelId, url, ocpaClient, callback)
    }

    /**
     * Same as the overload below with adParams left null.
     */
    fun reportAd(keyBehaviour: OCPAKeyBehaviour, adSource: OCPAdPlatform, adPrice: Float? = null) {
        AdOCPAPlugin.get().reportAd(keyBehaviour, adSource, adPrice)
    }

    fun reportAd(keyBehaviour: OCPAKeyBehaviour, adSource: OCPAdPlatform, adPrice: Float? = null, adParams: OCPAdParams?=null) {
        AdOCPAPlugin.get().reportAd(keyBehaviour, adSource, adPrice, adParams)
    }
}
