package com.ixlador.framework.network

import androidx.annotation.Keep
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import channel.ChannelHelper
import appinfo.AppInfo.getAndroidId
import com.google.gson.annotations.SerializedName

/**
 * 请求公共参数模型
 */
@Keep
data class RequestCommon(
    @SerializedName("token") var token: String? = AccountManager.instance.getToken(),
    @SerializedName("device_id") val device_id: String = getAndroidId(BaseApplication.context),
    @SerializedName("uid") var uid: String? = AccountManager.instance.getUid(),
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("app_id") val app_id: String = "",
    @SerializedName("channel") val channel: String = ChannelHelper.getChannel(),
    @SerializedName("version") val version: String = "",
    @SerializedName("lang") val lang: String = "",
    @SerializedName("request_id") val request_id: String = ""
)
