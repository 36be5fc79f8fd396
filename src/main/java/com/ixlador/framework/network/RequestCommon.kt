package com.ixlador.framework.network

import androidx.annotation.Keep
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import channel.ChannelHelper
import appinfo.AppInfo.getAndroidId
import x5.c

/**
 * 请求公共参数模型
 */
@Keep
data class RequestCommon(
    @c("token") var token: String? = AccountManager.instance.getToken(),
    @c("device_id") val device_id: String = getAndroidId(BaseApplication.context),
    @c("uid") var uid: String? = AccountManager.instance.getUid(),
    @c("platform") val platform: String = "android",
    @c("app_id") val app_id: String = "",
    @c("channel") val channel: String = ChannelHelper.getChannel(),
    @c("version") val version: String = "",
    @c("lang") val lang: String = "",
    @c("request_id") val request_id: String = ""
)
