package com.ixlador.framework.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 响应公共参数模型
 */
@Keep
data class ResponseCommon(
    @SerializedName("ret")  val ret: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("request_id") val requestId: String? = null
)
