/*
 * Gathers device, channel and app version details that payment requests embed under client_extra,
 * with each value written under its SerializedName key.
 */
package com.cf.awevfx.model.network.request

import android.os.Build
import androidx.annotation.Keep
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.framework.base.BaseApplication
import com.cf.easypay.OCPAWrapper
import com.google.gson.annotations.SerializedName

/**
 * Defaults are evaluated at each construction and read BaseApplication.context, so it must be set
 * before the first instance; a null OAID becomes an empty string.
 */
@Keep
data class ClientExtra(
    @SerializedName("union_id")
    private val unionId: String = OCPAWrapper.getOAID(BaseApplication.context) ?: "",
    @SerializedName("device_id")
    private val deviceId: String = AppInfo.getAndroidId(BaseApplication.context),
    @SerializedName("cn")
    private val cn: String = ChannelHelper.getChannel(),
    @SerializedName("ver")
    private val ver: String = AppInfo.getVersionName(BaseApplication.context),
    @SerializedName("manufacturer")
    private val manufacturer: String = Build.BRAND,
    @SerializedName("ad_network")
    private val adNetwork: String = "",
    @SerializedName("pay_source")
    private val paySource: String = ""
)
