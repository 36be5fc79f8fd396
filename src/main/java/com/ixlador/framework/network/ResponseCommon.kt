package com.ixlador.framework.network

import androidx.annotation.Keep
import x5.c

/**
 * 响应公共参数模型
 */
@Keep
data class ResponseCommon(
    @c("ret")  val ret: Int = 0,
    @c("msg") val msg: String = "",
    @c("request_id") val requestId: String? = null
)
