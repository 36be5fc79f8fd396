package com.cf.awevfx.model.network.request

import android.os.Build
import androidx.annotation.Keep
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.framework.base.BaseApplication
import com.cf.easypay.OCPAWrapper
import x5.c

@Keep
data class ClientExtra(
    @c("union_id")
    private val unionId: String = OCPAWrapper.getOAID(BaseApplication.context) ?: "",
    @c("device_id")
    private val deviceId: String = AppInfo.getAndroidId(BaseApplication.context),
    @c("cn")
    private val cn: String = ChannelHelper.getChannel(),
    @c("ver")
    private val ver: String = AppInfo.getVersionName(BaseApplication.context),
    @c("manufacturer")
    private val manufacturer: String = Build.BRAND,
    @c("ad_network")
    private val adNetwork: String = "",
    @c("pay_source")
    private val paySource: String = ""
)
