/*
 * Facade that passes OAID queries to OAIDHelper and passes initialization, attribution queries and
 * event reports to the OCPAPlugin singleton. init builds the endpoint by appending a fixed path
 * and the app version to the base URL before handing everything to the plugin. The getters return
 * whatever the plugin reports and apply no caching or checks of their own.
 */
package com.cf.easypay

import android.content.Context
import android.util.Log
import com.cf.ixlador.ocpa.oaid.OAIDHelper
import com.cf.ixlador.ocpa.utils.DeviceUtils

/**
 * OCPA功能封装
 */
object OCPAWrapper {

    private const val TAG = "OCPA"

    /**
     * 获取OAID
     */
    fun getOAID(context: Context): String {
        // Reads only OAIDHelper's cached value, while getOAIDAsync waits for the asynchronous
        // lookup.
        var oaid = OAIDHelper.getInstance().getOAIDCache(context)
        Log.i(TAG, "getOAID $oaid")
        return oaid
    }

    /**
     * 获取OAID-异步回调
     */
    fun getOAIDAsync(context: Context, completed: (String) -> Unit) {
        OAIDHelper.getInstance().getOAIDASync(context) {
            completed.invoke(it)
        }
    }

    /**
     * 初始化OCPA服务
     */
    fun init(
        context: Context,
        ocpaUrl: String,
        channelId: String,
        ocpaClient: String,
        callback: OCPAListener? = null
    ) {
        val appVersion = DeviceUtils.getAppVersionName(context)
        Log.i(TAG, "appVersion=${appVersion}, url=${ocpaUrl}, channelId=${channelId}, ocpaClient=${ocpaClient}")
        // For example, base "X" with version "1.2" gives "X/api/legacy/match?ver=1.2".
        val apiUrl = "$ocpaUrl$URL_PATH?ver=${appVersion}"
        OCPAPlugin.get().initialize(context, channelId, apiUrl, ocpaClient, callback)
    }

    /**
     * 是否是自然量用户
     */
    fun isOrganicUser(): Boolean {
        // Any type other than Ad counts as organic, so both Unknown (0) and Organic (2) return
        // true.
        return OCPAPlugin.get().getUserType() != OCPAUserType.Ad
    }

    /**
     * 获取用户类型
     */
    fun getUserType(): Int {
        return OCPAPlugin.get().getUserType()
    }

    /**
     * 获取广告账号Id
     */
    fun getAdAccountId(): String {
        return OCPAPlugin.get().getAdAccountId()
    }

    /**
     * 获取广告计划Id
     */
    fun getAdPlanId(): String {
        return OCPAPlugin.get().getAdPlanId()
    }

    /**
     * 获取广告项目Id
     */
    fun getAdProjectId(): String {
        return OCPAPlugin.get().getAdProjectId()
    }

    /**
     * 获取广告素材Ids
     */
    fun getAdMaterialIds(): Array<String?>? {
        return OCPAPlugin.get().getAdMaterialIds()
    }

    /**
     * 上报OCPA事件
     */
    fun report(keyBehaviour: OCPAKeyBehaviour, completed: ((status: Int) -> Unit)? = null) {
        OCPAPlugin.get().report(keyBehaviour, completed)
    }

    /**
     * 上报注册事件
     */
    fun reportRegister() {
        // Sends the register event with no completion callback, so the caller never sees the
        // result.
        OCPAPlugin.get().report(OCPAKeyBehaviour.KEY_REGISTER)
    }

    /**
     * 上报付费事件
     */
    fun reportPay(purchaseAmount: Float?) {
        OCPAPlugin.get().reportPay(purchaseAmount)
    }

    private const val URL_PATH = "/api/legacy/match"
}
