/*
 * Gathers the client fields sent in each BaseRequest: token and uid read from a shared
 * multi-process MMKV store, the device's Android ID, a fixed platform, and the channel from
 * AccountManager.
 */
package com.ixlador.account.network

import androidx.annotation.Keep

import com.ixlador.account.AccountManager
import com.google.gson.annotations.SerializedName
import com.tencent.mmkv.MMKV

import appinfo.AppInfo

@Keep
data class RequestCommon(
    @SerializedName("token") var token: String? =  MMKV.mmkvWithID("com.cf.awevfx.multi_process_core", MMKV.MULTI_PROCESS_MODE).decodeString("key_token",""),
    @SerializedName("device_id") val device_id: String =  AppInfo.getAndroidId(AccountManager.getInstance().context),
    @SerializedName("uid") var uid: String? =  MMKV.mmkvWithID("com.cf.awevfx.multi_process_core", MMKV.MULTI_PROCESS_MODE).decodeString("key_uid",""),
    @SerializedName("platform") val platform: String =  "android",
    @SerializedName("app_id") val app_id: String = "",
    @SerializedName("channel") val channel: String =  AccountManager.getInstance().channelId,
    @SerializedName("version") val version: String =  "",
    @SerializedName("lang") val lang: String = "",
    @SerializedName("request_id") val request_id: String = ""
)
